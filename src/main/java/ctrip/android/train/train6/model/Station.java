package ctrip.android.train.train6.model;

import java.io.Serializable;

/**
 * A station as the 12306 rule engine takes it in a TrainQuery: telecode and name, with optional
 * position, pinyin and time.
 */
public class Station implements Serializable {
    private static final long serialVersionUID = 1L;
    public String code = "";
    public String name = "";
    public String lat = "";
    public String lng = "";
    public String cityName = "";
    public String pinYin = "";
    public String indexKey = "";
    public String pinYinHead = "";
    public String time = "";

    public Station() {
    }

    /**
     * Station rows of the database keep the telecode in airportName and the station name in
     * cityName.
     */
    public Station(CityModel cityModel) {
        this.code = cityModel.airportName;
        this.name = cityModel.cityName;
    }
}
