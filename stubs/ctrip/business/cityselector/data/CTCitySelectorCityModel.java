// stand-in for the host city selector's city model: the city that a search panel hands to the selector.
package ctrip.business.cityselector.data;

public class CTCitySelectorCityModel {
    public String name = "";
    public int id;
    public String code = "";
}
