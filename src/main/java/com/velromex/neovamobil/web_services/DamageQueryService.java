/*
 * Runs the damage service's GetDamageFileList call for one customer key off the main thread. It
 * turns each DAMAGE_FILE row of the answer into a DamageQuery with name, file number and date,
 * then hands the list to the fragment's refreshDamageQueryList on the main thread.
 */
package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.fragments.DamageQueryFragment;
import com.velromex.neovamobil.list_items.DamageQuery;
import com.velromex.neovamobil.models.UrlPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches the customer's damage files from the damage service. A failed call hands on null.
 */
public class DamageQueryService extends AsyncTask<String, Void, List> {

    private DamageQueryFragment fragment;

    public DamageQueryService(DamageQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(String... params) { //Background thread
        // params[0] is the customer's key.
        try {
            List<Map<String, String>> answer = SoapClient.call(UrlPath.getInstance().damageQueryPath, "IDamageQuery",
                    "GetDamageFileList", new String[]{"DAMAGE_FILE"}, "customerKey", params[0]);
            List<DamageQuery> damageQueryList = new ArrayList<>();
            // SoapClient puts the values found outside any row at element 0, so the rows start at
            // element 1. An answer with no DAMAGE_FILE rows gives an empty list rather than null.
            for (Map<String, String> row : answer.subList(1, answer.size())) {
                DamageQuery damageQuery = new DamageQuery();
                damageQuery.setName(row.get("NAME"));
                damageQuery.setFileNumber(row.get("FILE_NO"));
                damageQuery.setDate(row.get("DATE"));
                damageQueryList.add(damageQuery);
            }
            return damageQueryList;
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List damageQueryList) {
        // AsyncTask runs this on the main thread, so the fragment may touch its views here; it
        // receives null when the call threw.
        fragment.refreshDamageQueryList(damageQueryList);
    }
}
