/*
 * Runs the mobile service's GetServiceList call in the background with city, county, make and
 * authorisation codes. It makes a Service from each MBL_SERVICE_TYPE row's name, make, address and
 * telephone, and hands the list to the fragment's refreshServiceList on the main thread.
 */
package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.fragments.ServiceFragment;
import com.velromex.neovamobil.models.Service;
import com.velromex.neovamobil.models.UrlPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches the contracted shops that match the city, county, make and authorisation codes; an
 * empty code leaves that filter out. A failed call hands on null.
 */
public class ServiceListService extends AsyncTask<String, Void, List> {

    private ServiceFragment fragment = null;

    public ServiceListService(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(String... params) { //Background thread
        try {
            // params[0] to params[3] go out in this order as cityCode, countyCode, modelCode and
            // authCode, so callers must pass all four values.
            List<Map<String, String>> answer = SoapClient.call(UrlPath.getInstance().mobileServicePath, "IMobileService093",
                    "GetServiceList", new String[]{"MBL_SERVICE_TYPE"},
                    "cityCode", params[0], "countyCode", params[1], "modelCode", params[2], "authCode", params[3]);
            List<Service> serviceList = new ArrayList<>();
            // Rows start at element 1 because element 0 holds the values outside any row; when no
            // shop matches, the list is empty rather than null.
            for (Map<String, String> row : answer.subList(1, answer.size())) {
                serviceList.add(new Service(row.get("NAME"), row.get("MODEL"), row.get("ADDRESS"), row.get("TELEPHONE")));
            }
            return serviceList;
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List serviceList) {
        fragment.refreshServiceList(serviceList);
    }
}
