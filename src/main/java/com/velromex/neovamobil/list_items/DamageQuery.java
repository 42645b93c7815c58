/*
 * Holds one row of the damage file list: a name, a file number, and a date parsed from text.
 */
package com.velromex.neovamobil.list_items;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Hasar dosyaları listesinin satır öğeleri **/

public class DamageQuery {

    private String name;
    private String fileNumber;
    private Date date;

    public void setName(String name) {
        this.name = name;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    /**
     * Expects year-month-day, a literal T, then hours, minutes and seconds, read as UTC; on
     * ParseException the stack trace is printed and date keeps its earlier value, null if it was
     * never set.
     */
    public void setDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            this.date = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public Date getDate() {
        return date;
    }
}
