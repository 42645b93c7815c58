/*
 * Immutable: all four values are fixed by the constructor, and only getters follow.
 */
package com.velromex.neovamobil.models;

/** Anlaşmalı servis: ad, marka, adres ve telefon **/

public class Service {

    private String name;
    /**
     * Holds the constructor's second argument; nothing here checks any field for null or empty.
     */
    private String model;
    private String address;
    private String telephone;

    public Service(String name, String model, String address, String telephone) {
        this.name = name;
        this.model = model;
        this.address = address;
        this.telephone = telephone;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }
}
