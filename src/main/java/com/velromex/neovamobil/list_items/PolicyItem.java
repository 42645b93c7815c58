/*
 * Holds one active policy row. Branch, policy number, rate code and a further parameter are stored
 * as strings, and start and end dates are parsed from text into Date values. Each date setter
 * builds its own formatter, so no formatter state is shared between calls.
 */
package com.velromex.neovamobil.list_items;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Aktif politikaların listesinin satır öğeleri **/

public class PolicyItem {

    private Date startDate;
    private Date endDate;
    private String branch;
    private String policyNo;
    private String rateCode;
    private String turassistParam;

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getBranch() {
        return branch;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getRateCode() {
        return rateCode;
    }

    public String getTurassistParam() {
        return turassistParam;
    }

    /**
     * Reads the value as UTC, so "2022-01-01T00:00:00" becomes midnight UTC and may show as a
     * different local day. A parse failure only prints the trace and leaves the old value.
     */
    public void setStartDate(String startDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            this.startDate = simpleDateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the same way as setStartDate; nothing compares the end date with the start date.
     */
    public void setEndDate(String endDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            this.endDate = simpleDateFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public void setTurassistParam(String turassistParam) {
        this.turassistParam = turassistParam;
    }
}
