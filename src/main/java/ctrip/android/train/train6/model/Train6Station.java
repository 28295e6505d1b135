/*
 * Station identified by a code and a display name.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

public class Train6Station implements Serializable {


    private static final long serialVersionUID = 1L;
    public String code;
    public String name;

    public Train6Station() {

    }

    /**
     * Takes name from cityName but code from airportName; a null model leaves both fields null.
     */
    public Train6Station(CityModel cityModel) {
        if (cityModel != null) {
            name = cityModel.cityName;
            code = cityModel.airportName;
        }
    }

}
