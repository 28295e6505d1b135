// Host stand-in: deep copies of wire-bean lists.
package ctrip.business.util;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

public class BusinessListUtil {
    @SuppressWarnings("unchecked")
    public static <T extends CtripBusinessBean> ArrayList<T> cloneList(ArrayList<T> list) {
        if (list == null) {
            return null;
        }
        ArrayList<T> copy = new ArrayList<T>(list.size());
        try {
            for (T item : list) {
                copy.add(item == null ? null : (T) item.clone());
            }
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }
}
