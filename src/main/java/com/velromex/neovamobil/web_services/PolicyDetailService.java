/*
 * Runs the policy service's GetPolicyDetail call for one policy number in the background and
 * builds a PolicyDetailItem that the fragment's refreshPolicyDetail shows on the main thread. The
 * three sums come from the values outside any row. Each COVERAGE, PAYMENT or COLLECTION row
 * becomes an item of the matching list, in the order the answer gives them.
 */
package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.fragments.PolicyDetailFragment;
import com.velromex.neovamobil.list_items.CollectingItem;
import com.velromex.neovamobil.list_items.CoverageItem;
import com.velromex.neovamobil.list_items.PaymentItem;
import com.velromex.neovamobil.list_items.PolicyDetailItem;
import com.velromex.neovamobil.models.UrlPath;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches one policy's coverages, payment plan and collections with their sums from the policy
 * service. A failed call hands on null.
 */
public class PolicyDetailService extends AsyncTask<String, Void, PolicyDetailItem> {

    private PolicyDetailFragment fragment;

    public PolicyDetailService(PolicyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected PolicyDetailItem doInBackground(String... params) { //Background thread
        // params[0] is the policy number.
        try {
            // Naming the three row tags makes SoapClient open a new row map for each such element,
            // so one answer holds all three kinds mixed together.
            List<Map<String, String>> answer = SoapClient.call(UrlPath.getInstance().policyServicePath, "IPolicyService",
                    "GetPolicyDetail", new String[]{"COVERAGE", "PAYMENT", "COLLECTION"}, "policyNo", params[0]);
            PolicyDetailItem policyDetailItem = new PolicyDetailItem();
            // Element 0 holds the values outside any row, so the sums are read there; a sum the
            // answer lacks is passed on as null.
            policyDetailItem.setSumCoverage(answer.get(0).get("SUM_COVERAGE"));
            policyDetailItem.setSumPayment(answer.get(0).get("SUM_PAYMENT"));
            policyDetailItem.setSumCollection(answer.get(0).get("SUM_COLLECTION"));

            for (Map<String, String> row : answer.subList(1, answer.size())) {
                // SoapClient stores each row's own tag under the empty key, and that key is what
                // tells the three kinds apart.
                if (row.get("").equals("COVERAGE")) {
                    CoverageItem coverageItem = new CoverageItem();
                    coverageItem.setTeminat(row.get("TEMINAT"));
                    coverageItem.setBedel(row.get("BEDEL"));
                    coverageItem.setPrim(row.get("PRIM"));
                    policyDetailItem.addToCoverageList(coverageItem);
                } else if (row.get("").equals("PAYMENT")) {
                    PaymentItem paymentItem = new PaymentItem();
                    paymentItem.setOdemeSekli(row.get("ODEME_SEKLI"));
                    paymentItem.setTaksitTutari(row.get("TAKSIT_TUTARI"));
                    paymentItem.setVade(row.get("VADE"));
                    policyDetailItem.addToPaymentList(paymentItem);
                } else {
                    CollectingItem collectingItem = new CollectingItem();
                    collectingItem.setAciklama(row.get("ACIKLAMA"));
                    collectingItem.setTur(row.get("TUR"));
                    collectingItem.setOdemeTutari(row.get("ODEME_TUTARI"));
                    collectingItem.setOdemeTarihi(row.get("ODEME_TARIHI"));
                    policyDetailItem.addToCollectingList(collectingItem);
                }
            }
            return policyDetailItem;
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(PolicyDetailItem policyDetailItem) {
        // Receives null when the call threw.
        fragment.refreshPolicyDetail(policyDetailItem);
    }
}
