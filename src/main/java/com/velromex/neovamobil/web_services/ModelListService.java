package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.fragments.ServiceFragment;
import com.velromex.neovamobil.models.Model;
import com.velromex.neovamobil.models.UrlPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches the makes that have a contracted shop in a city, or in one of its counties, for the
 * make spinner. The empty-code "select" row comes first, as in the county list.
 */
public class ModelListService extends AsyncTask<String, Void, List> {

    private ServiceFragment fragment = null;

    public ModelListService(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(String... params) { //Background thread
        // params[0] is the city code, params[1] the county code; an empty county asks for the city.
        List<Model> modelList = new ArrayList<>();
        // Added before the call, so a failed call still gives the spinner a list with the select
        // row.
        modelList.add(new Model("", fragment.getResources().getString(R.string.select_marka)));

        try {
            List<Map<String, String>> answer = SoapClient.call(UrlPath.getInstance().mobileServicePath, "IMobileService093",
                    "GetModelList", new String[]{"MBL_KEY_VALUE_TYPE"}, "cityCode", params[0], "countyCode", params[1]);
            // Row 0 is the outside values, not a make.
            for (Map<String, String> row : answer.subList(1, answer.size())) {
                modelList.add(new Model(row.get("DKEY"), Utility.toTitleCase(row.get("DVALUE"))));
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        // Never null: at least the select row.
        return modelList;
    }

    @Override
    protected void onPostExecute(List modelList) {
        fragment.refreshModelListSpinner(modelList);
    }
}
