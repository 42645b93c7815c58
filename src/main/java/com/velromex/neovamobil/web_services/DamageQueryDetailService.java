/*
 * Runs the GetDamageFileDetail SOAP call off the main thread and turns its rows into a
 * DamageQueryDetail. SoapClient.call returns a list of string maps: the first holds the file's
 * summary fields, and each later row is either a missing document or a payment. onPostExecute runs
 * on the main thread and passes the result, or null after an IOException or
 * XmlPullParserException, to refreshDamageQueryDetail.
 */
package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.fragments.DamageQueryDetailFragment;
import com.velromex.neovamobil.list_items.DamageQueryDetail;
import com.velromex.neovamobil.models.DamageFileItem;
import com.velromex.neovamobil.models.DamagePaymentItem;
import com.velromex.neovamobil.models.UrlPath;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches one damage file's details, missing documents and payments from the damage service. A
 * failed call hands on null.
 */
public class DamageQueryDetailService extends AsyncTask<String, Void, DamageQueryDetail> {

    /**
     * Kept so onPostExecute can hand the result back to the fragment that started the task.
     */
    private DamageQueryDetailFragment fragment;

    public DamageQueryDetailService(DamageQueryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected DamageQueryDetail doInBackground(String... params) { //Background thread
        // params[0] is the file number.
        try {
            // Row 0 carries the summary; each later row's kind is read below from its entry under
            // the key "", compared against "EVRAK".
            List<Map<String, String>> answer = SoapClient.call(UrlPath.getInstance().damageQueryPath, "IDamageQuery",
                    "GetDamageFileDetail", new String[]{"EVRAK", "ODEME"}, "fileNo", params[0]);
            Map<String, String> info = answer.get(0);
            DamageQueryDetail damageQueryDetail = new DamageQueryDetail();
            damageQueryDetail.setPoliceNo(info.get("POLICE_NO"));
            damageQueryDetail.setSigortaliAdi(info.get("SIGORTALI_ADI"));
            damageQueryDetail.setHasarTarihi(info.get("HASAR_TARIHI"));
            damageQueryDetail.setEksperAdi(info.get("EKSPER_ADI"));
            damageQueryDetail.setDosyaDurumu(info.get("DOSYA_DURUMU"));
            damageQueryDetail.setToplamOdeme(info.get("TOPLAM_ODEME"));

            // Rows after the first are sorted by that tag: exactly "EVRAK" becomes a missing
            // document and anything else a payment. For example, a summary row, two EVRAK rows and
            // one other row give two documents and one payment.
            for (Map<String, String> row : answer.subList(1, answer.size())) {
                if (row.get("").equals("EVRAK")) {
                    damageQueryDetail.addToEvraklar(new DamageFileItem(row.get("EVRAK_KODU"), row.get("EVRAK_ADI")));
                } else {
                    DamagePaymentItem damagePaymentItem = new DamagePaymentItem();
                    damagePaymentItem.setDigerOdeme(row.get("DIGER_ODEME"));
                    damagePaymentItem.setHesapSahibi(row.get("HESAP_SAHIBI"));
                    damagePaymentItem.setIban(row.get("IBAN"));
                    damagePaymentItem.setSigortaliOdeme(row.get("SIGORTALI_ODEME"));
                    damagePaymentItem.setOdemeTarihi(row.get("ODEME_TARIHI"));
                    damageQueryDetail.addToOdemeler(damagePaymentItem);
                }
            }
            return damageQueryDetail;
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(DamageQueryDetail damageQueryDetail) {
        // Runs on the main thread, so the fragment may touch its views directly.
        fragment.refreshDamageQueryDetail(damageQueryDetail);
    }
}
