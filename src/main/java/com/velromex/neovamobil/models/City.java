/*
 * A CodeName for a city; ReplacementVehicleFragment sends its code as cityCode.
 */
package com.velromex.neovamobil.models;

public class City extends CodeName {

    public City() {
    }

    public City(String code, String name) {
        super(code, name);
    }
}
