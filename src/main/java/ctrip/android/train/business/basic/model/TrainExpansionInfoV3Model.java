package ctrip.android.train.business.basic.model;

/**
 * One expansion entry of the order detail reply; its readers take it as a TrainExpansionInfoModel.
 */
public class TrainExpansionInfoV3Model extends TrainExpansionInfoModel implements Cloneable {

    public TrainExpansionInfoV3Model() {
    }

    @Override
    public TrainExpansionInfoV3Model clone() {
        TrainExpansionInfoV3Model obj = null;
        try {
            obj = (TrainExpansionInfoV3Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
