/*
 * Plain holder for one coverage row: name, sum and premium, all kept as the raw strings set on it
 * with no parsing or checks.
 */
package com.velromex.neovamobil.list_items;

/** Teminat listesinin satır öğeleri **/

public class CoverageItem {

    private String teminat;
    private String bedel;
    private String prim;

    public void setBedel(String bedel) {
        this.bedel = bedel;
    }

    public void setPrim(String prim) {
        this.prim = prim;
    }

    public void setTeminat(String teminat) {
        this.teminat = teminat;
    }

    public String getBedel() { return bedel; }

    public String getPrim() {
        return prim;
    }

    public String getTeminat() {
        return teminat;
    }
}
