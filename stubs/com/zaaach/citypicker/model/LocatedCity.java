// Stands in for CityPicker's com.zaaach.citypicker.model.LocatedCity (com.zaaach:citypicker, not served).
package com.zaaach.citypicker.model;

/**
 * The city the device is located in, offered first.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
