/*
 * Turns rows of the pay log, each a HashMap keyed by field name, into models.
 * createTicketMonitorModelAll builds one model per row in row order, and createTicketMonitorModel
 * returns the first of them.
 */
package ctrip.android.train.view.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A row of the 12306 pay log.
 */
public class TrainOrderPayLogModel {
    public String electronicOrderNo = "";
    public String orderDate = "";
    public String fromStation = "";
    public String toStation = "";
    public String ctripOrderId = "";
    public String paySuccess = "";
    public String trainNumber = "";

    /**
     * The first of the rows.
     */
    public static TrainOrderPayLogModel createTicketMonitorModel(ArrayList<HashMap> results) {
        ArrayList<TrainOrderPayLogModel> list = createTicketMonitorModelAll(results);
        // Null when results is null or empty, so callers must check before use.
        return list.isEmpty() ? null : list.get(0);
    }

    public static ArrayList<TrainOrderPayLogModel> createTicketMonitorModelAll(ArrayList<HashMap> results) {
        ArrayList<TrainOrderPayLogModel> list = new ArrayList<TrainOrderPayLogModel>();
        // A null list gives an empty list rather than null. Rows themselves must not be null, as
        // row.get is called on each.
        if (results != null) {
            for (HashMap row : results) {
                TrainOrderPayLogModel model = new TrainOrderPayLogModel();
                model.electronicOrderNo = text(row.get("electronicOrderNo"));
                model.orderDate = text(row.get("orderDate"));
                model.fromStation = text(row.get("fromStation"));
                model.toStation = text(row.get("toStation"));
                model.ctripOrderId = text(row.get("ctripOrderId"));
                model.paySuccess = text(row.get("paySuccess"));
                model.trainNumber = text(row.get("trainNumber"));
                list.add(model);
            }
        }
        return list;
    }

    private static String text(Object value) {
        // A missing key or null value becomes ""; any other value becomes its toString, e.g. an
        // Integer 1 becomes "1".
        return value == null ? "" : value.toString();
    }
}
