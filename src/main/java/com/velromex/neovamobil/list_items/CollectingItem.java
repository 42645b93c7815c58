/*
 * Holds one collection row. The text fields are stored as given, while the payment date string is
 * parsed into a Date when it is set.
 */
package com.velromex.neovamobil.list_items;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Tahsilat listesinin satır öğeleri **/

public class CollectingItem {

    private String aciklama;
    private String tur;
    private String odemeTutari;
    private Date odemeTarihi;

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public void setTur(String tur) {
        this.tur = tur;
    }

    public void setOdemeTutari(String odemeTutari) {
        this.odemeTutari = odemeTutari;
    }

    /**
     * Reads the text as UTC, so "2021-05-04T09:00:00" becomes 09:00 UTC, and text after the
     * seconds is ignored by parse. On a ParseException the trace is printed and the field keeps
     * its earlier value, which is null if it was never set.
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

    public String getAciklama() {
        return aciklama;
    }

    public String getTur() {
        return tur;
    }

    public String getOdemeTutari() {
        return odemeTutari;
    }

    public Date getOdemeTarihi() {
        return odemeTarihi;
    }
}
