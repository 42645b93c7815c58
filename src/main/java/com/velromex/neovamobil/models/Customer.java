/*
 * Keeps the logged-in customer's name and key in one shared instance, created on the first
 * getInstance call.
 */
package com.velromex.neovamobil.models;

/** Giriş yapan müşteriyi tutan singleton nesnesi **/

public class Customer {

    private static Customer instance = null;

    /**
     * Public and null until assigned; the list screens send customerKey with their service
     * requests.
     */
    public String customerName;
    public String customerKey;

    protected Customer() {
    }

    public static Customer getInstance() {
        if(instance == null) {
            instance = new Customer();
        }
        return instance;
    }
}
