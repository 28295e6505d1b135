package ctrip.android.train.view.util;

import ctrip.android.train.business.basic.model.TrainTransferLineRecommendInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferMetaLineInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferRecommendInfoModel;
import ctrip.foundation.util.StringUtil;

/**
 * Reads one leg of a transfer itinerary: its vehicle's model is chosen by the leg's type
 * (train, flight or bus).
 */
public class TrainTrafficUtil {

    /** The leg's departure as yyyyMMddHHmm, or "". */
    public static String getTransferMetaLineInfoModelDepartTime(TrainTransferMetaLineInfoModel model) {
        String[] leg = legInfo(model);
        return leg == null ? "" : leg[0];
    }

    public static String getTransferMetaLineInfoModelDepartCityName(TrainTransferMetaLineInfoModel model) {
        String[] leg = legInfo(model);
        return leg == null ? "" : leg[1];
    }

    /** The arrival station, or the scenic spot when the leg ends at one. */
    public static String getTransferMetaLineInfoModelArriveNameWithScenic(TrainTransferMetaLineInfoModel model) {
        if (model != null && model.scenicModel != null && !StringUtil.emptyOrNull(model.scenicModel.scenicName)) {
            return model.scenicModel.scenicName;
        }
        String[] leg = legInfo(model);
        return leg == null ? "" : leg[2];
    }

    /** {depart time, depart city, arrive name} of the leg's vehicle, or null. */
    private static String[] legInfo(TrainTransferMetaLineInfoModel model) {
        if (model == null || model.type == null) {
            return null;
        }
        if ("flight".equalsIgnoreCase(model.type) && model.flightModel != null) {
            return new String[]{model.flightModel.departDateTime, model.flightModel.departCityName, model.flightModel.arriveName};
        }
        if ("bus".equalsIgnoreCase(model.type) && model.busModel != null) {
            return new String[]{model.busModel.departDateTime, model.busModel.departCityName, model.busModel.arriveName};
        }
        if (model.trainModel != null) {
            return new String[]{model.trainModel.departDateTime, model.trainModel.departCityName, model.trainModel.arriveName};
        }
        return null;
    }

    /** The depart city of a recommended transfer line: its first leg's. */
    public static String getTransferMetaLineInfoModelDepartCityName(TrainTransferLineRecommendInfoModel line) {
        String[] leg = lineLegInfo(line, true);
        return leg == null ? "" : leg[1];
    }

    /** The depart station of a recommended transfer line: its first leg's. */
    public static String getTransferMetaLineInfoModelDepartName(TrainTransferLineRecommendInfoModel line) {
        String[] leg = lineLegInfo(line, true);
        return leg == null ? "" : leg[3];
    }

    /** The arrival station of a recommended transfer line: its last leg's. */
    public static String getTransferMetaLineInfoModelArriveName(TrainTransferLineRecommendInfoModel line) {
        String[] leg = lineLegInfo(line, false);
        return leg == null ? "" : leg[2];
    }

    /** {depart time, depart city, arrive name, depart name} of the line's first or last leg, or null. */
    private static String[] lineLegInfo(TrainTransferLineRecommendInfoModel line, boolean first) {
        if (line == null || line.linesList == null || line.linesList.isEmpty()) {
            return null;
        }
        TrainTransferRecommendInfoModel model = line.linesList.get(first ? 0 : line.linesList.size() - 1);
        if (model == null || model.type == null) {
            return null;
        }
        if ("flight".equalsIgnoreCase(model.type) && model.flightModel != null) {
            return new String[]{model.flightModel.departDateTime, model.flightModel.departCityName, model.flightModel.arriveName, model.flightModel.departName};
        }
        if ("bus".equalsIgnoreCase(model.type) && model.busModel != null) {
            return new String[]{model.busModel.departDateTime, model.busModel.departCityName, model.busModel.arriveName, model.busModel.departName};
        }
        if (model.trainModel != null) {
            return new String[]{model.trainModel.departDateTime, model.trainModel.departCityName, model.trainModel.arriveName, model.trainModel.departName};
        }
        return null;
    }
}
