// stand-in for the host's passenger model: just the identity document that the train module reads.
package ctrip.business.viewmodel;

public class PersonModel {
    public IDCardChildModel idCardChildModel = new IDCardChildModel();

    public static class IDCardChildModel {
        public String idCardName = "";
        public int iDCardType = 0;
    }
}
