// stand-in for the host's A/B testing manager: it holds no experiment results, so every flag takes its default.
package ctrip.android.service.abtest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CtripABTestingManager {
    private static final CtripABTestingManager INSTANCE = new CtripABTestingManager();
    private final List<CtripABTestResultModel> abtestResultList = new ArrayList<>();

    public static CtripABTestingManager getInstance() {
        return INSTANCE;
    }

    public List<CtripABTestResultModel> getAbtestResultList() {
        return abtestResultList;
    }

    public CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, ?> params) {
        for (CtripABTestResultModel model : abtestResultList) {
            if (model.expCode != null && model.expCode.equals(expCode)) return model;
        }
        return null;
    }

    public static class CtripABTestResultModel {
        public String expCode = "";
        public String expVersion = "";
        public boolean state;
        public String expResult = "";
        public String beginTime = "";
        public String endTime = "";
        public String expDefaultVersion = "";
        public String attrs = "";
    }
}
