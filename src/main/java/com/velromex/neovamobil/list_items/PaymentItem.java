/*
 * Holds one payment-plan row: payment type and instalment amount as strings, plus a due date
 * parsed from text.
 */
package com.velromex.neovamobil.list_items;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Ödeme planı listesinin satır öğeleri **/

public class PaymentItem {

    private String odemeSekli;
    private String taksitTutari;
    private Date vade;

    public void setOdemeSekli(String odemeSekli) {
        this.odemeSekli = odemeSekli;
    }

    public void setTaksitTutari(String taksitTutari) {
        this.taksitTutari = taksitTutari;
    }

    /**
     * Parses the due date as UTC. SimpleDateFormat is lenient by default, so an out-of-range field
     * such as month 13 rolls into the next year instead of failing.
     */
    public void setVade(String vade) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            this.vade = simpleDateFormat.parse(vade);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getOdemeSekli() {
        return odemeSekli;
    }

    public String getTaksitTutari() {
        return taksitTutari;
    }

    public Date getVade() {
        return vade;
    }
}
