/*
 * Provides one lazily created instance holding three service base addresses set in the
 * constructor. Callers read the public fields after calling getInstance.
 */
package com.velromex.neovamobil.models;

/** Servis adreslerini tutan singleton nesnesi **/

public class UrlPath {

    private static UrlPath instance = null;

    public String policyServicePath;
    public String mobileServicePath;
    public String damageQueryPath;

    protected UrlPath() {

        policyServicePath = "https://insurer.example/Public/PolicyService.svc";
        mobileServicePath = "https://insurer.example/Public/MobileService093.svc";
        damageQueryPath = "https://insurer.example/Public/DamageQuery.svc";
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static UrlPath getInstance() {
        if(instance == null) {
            instance = new UrlPath();
        }
        return instance;
    }
}
