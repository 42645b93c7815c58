/*
 * Plain mutable holder for a branch's header, address, phone and coordinates.
 */
package com.velromex.neovamobil.models;

/** Şube bilgileri **/

public class Branch {

    private String header;
    private String address;
    private String phone;
    /**
     * Both coordinates stay 0.0 until their setters run.
     */
    private double latitude;
    private double longitude;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
