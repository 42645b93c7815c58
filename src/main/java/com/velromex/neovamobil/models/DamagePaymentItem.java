/*
 * Holds one payment line of a damage query result: the amounts, account holder and IBAN as given
 * strings, and a payment date parsed from text. A toString gives readable output.
 */
package com.velromex.neovamobil.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Hasar sorgulama sonucunun ödeme detaylarının öğeleri **/

public class DamagePaymentItem {

    private String digerOdeme;
    private String hesapSahibi;
    private String iban;
    private String sigortaliOdeme;
    private Date odemeTarihi;

    public void setDigerOdeme(String digerOdeme) {
        this.digerOdeme = digerOdeme;
    }

    public void setHesapSahibi(String hesapSahibi) {
        this.hesapSahibi = hesapSahibi;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setSigortaliOdeme(String sigortaliOdeme) {
        this.sigortaliOdeme = sigortaliOdeme;
    }

    /**
     * Parsed as UTC with the same pattern. On failure the date keeps its earlier value, which is
     * null if it was never set.
     */
    public void setOdemeTarihi(String odemeTarihi) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            this.odemeTarihi = simpleDateFormat.parse(odemeTarihi);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getDigerOdeme() {
        return digerOdeme;
    }

    public String getHesapSahibi() {
        return hesapSahibi;
    }

    public String getIban() {
        return iban;
    }

    public String getSigortaliOdeme() {
        return sigortaliOdeme;
    }

    public Date getOdemeTarihi() {
        return odemeTarihi;
    }

    /**
     * Prints the four string fields in declaration order. The payment date is not included, and
     * null fields appear as the word null.
     */
    @Override
    public String toString() {
        return String.format("DamagePaymentItem[%s, %s, %s, %s]", digerOdeme, hesapSahibi, iban, sigortaliOdeme);
    }
}
