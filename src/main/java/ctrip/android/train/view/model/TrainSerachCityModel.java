package ctrip.android.train.view.model;

import java.io.Serializable;

/**
 * One city of the city search list.
 */
public class TrainSerachCityModel implements Serializable {
}
