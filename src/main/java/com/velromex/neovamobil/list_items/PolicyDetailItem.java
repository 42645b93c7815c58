/*
 * Groups a policy's detail into three raw lists (coverage, payment plan and collections), each
 * filled through its own add method. It also holds totals kept as strings and a list of three
 * section labels.
 */
package com.velromex.neovamobil.list_items;

import java.util.ArrayList;
import java.util.List;

/** Poliçe detayının teminat, ödeme planı ve tahsilat öğeleri **/

public class PolicyDetailItem {

    private String sumCoverage;
    private String sumPayment;
    private String sumCollection;
    /**
     * Raw List types accept any object; only the add methods restrict entries to the matching item
     * type.
     */
    public List coverageList = new ArrayList<>();
    public List paymentList = new ArrayList<>();
    public List collectingList = new ArrayList<>();
    /**
     * The constructor fills this with three labels, in the same order as the lists above are
     * declared.
     */
    public List groups = new ArrayList<>();

    public void setSumCoverage(String sumCoverage) {
        this.sumCoverage = sumCoverage;
    }

    public void setSumPayment(String sumPayment) {
        this.sumPayment = sumPayment;
    }

    public void setSumCollection(String sumCollection) {
        this.sumCollection = sumCollection;
    }

    public String getSumCoverage() {
        return sumCoverage;
    }

    public String getSumPayment() {
        return sumPayment;
    }

    public String getSumCollection() {
        return sumCollection;
    }

    public void addToCoverageList(CoverageItem item) { coverageList.add(item); }

    public void addToPaymentList(PaymentItem item) { paymentList.add(item); }

    public void addToCollectingList(CollectingItem item) { collectingList.add(item); }

    public PolicyDetailItem() {
        groups.add("Teminatlar");
        groups.add("Ödeme Planı");
        groups.add("Tahsilatlar");
    }
}
