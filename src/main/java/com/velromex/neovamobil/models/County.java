/*
 * A CodeName for a county; ReplacementVehicleFragment sends its code as countyCode.
 */
package com.velromex.neovamobil.models;

public class County extends CodeName {

    public County() {
    }

    public County(String code, String name) {
        super(code, name);
    }
}
