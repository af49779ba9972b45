// Stands in for CityPicker's com.zaaach.citypicker.model.City (com.zaaach:citypicker, not served).
package com.zaaach.citypicker.model;

/**
 * A city the picker offers.
 */
public class City {

    /**
     * The library's City also carries a pinyin field, which this stub lacks.
     */
    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
