/*
 * Describes one price detail row as a type and three display strings.
 */
package ctrip.android.train.view.model;

public class TrainOrderPriceDetailNewModel {
    public int type;
    public String labelStr = "";
    public String valueStr = "";
    public String countStr = "";
}
