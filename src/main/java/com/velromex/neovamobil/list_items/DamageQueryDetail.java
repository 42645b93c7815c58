/*
 * Collects a damage query result. Scalar fields are set one by one, the damage date is parsed from
 * text into a Date, and callers grow two lists with addToEvraklar and addToOdemeler. Both lists
 * are created in the constructor, so they start empty rather than null.
 */
package com.velromex.neovamobil.list_items;

import com.velromex.neovamobil.models.DamageFileItem;
import com.velromex.neovamobil.models.DamagePaymentItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.TimeZone;

/** Hasar sorgulama sonucunun detay öğeleri **/

public class DamageQueryDetail {

    private String policeNo;
    private String sigortaliAdi;
    private String eksperAdi;
    private Date hasarTarihi;
    private String dosyaDurumu;
    private String toplamOdeme;

    /**
     * These lists are public and mutable, so callers may add to them directly or replace them; the
     * add methods below append in call order.
     */
    public LinkedList<DamageFileItem> evraklar;
    public LinkedList<DamagePaymentItem> odemeler;

    public DamageQueryDetail() {

        evraklar = new LinkedList<>();
        odemeler = new LinkedList<>();
    }

    public void setPoliceNo(String policeNo) {
        this.policeNo = policeNo;
    }

    public void setSigortaliAdi(String sigortaliAdi) {
        this.sigortaliAdi = sigortaliAdi;
    }

    /**
     * Parses the text as UTC with the pattern shown. On a ParseException the date stays null or
     * keeps its prior value, so getHasarTarihi can return null.
     */
    public void setHasarTarihi(String hasarTarihi) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            this.hasarTarihi = simpleDateFormat.parse(hasarTarihi);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setEksperAdi(String eksperAdi) {
        this.eksperAdi = eksperAdi;
    }

    public void setDosyaDurumu(String dosyaDurumu) {
        this.dosyaDurumu = dosyaDurumu;
    }

    /**
     * The total payment is kept as text and is not computed from odemeler.
     */
    public void setToplamOdeme(String toplamOdeme) {
        this.toplamOdeme = toplamOdeme;
    }

    public String getPoliceNo() {
        return policeNo;
    }

    public String getSigortaliAdi() {
        return sigortaliAdi;
    }

    public String getEksperAdi() {
        return eksperAdi;
    }

    public String getDosyaDurumu() {
        return dosyaDurumu;
    }

    public Date getHasarTarihi() {
        return hasarTarihi;
    }

    public String getToplamOdeme() {
        return toplamOdeme;
    }

    public void addToEvraklar(DamageFileItem item) {
        evraklar.add(item);
    }

    public void addToOdemeler(DamagePaymentItem item) {
        odemeler.add(item);
    }
}
