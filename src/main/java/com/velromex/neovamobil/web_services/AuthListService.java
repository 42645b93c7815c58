/*
 * AsyncTask that builds a fixed three-entry option list and passes it to
 * ServiceFragment.refreshAuthListSpinner on the UI thread. getAuths creates the list in memory.
 * Its first entry has an empty code and serves as the spinner prompt, followed by codes "E" and
 * "H".
 */
package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.fragments.ServiceFragment;
import com.velromex.neovamobil.models.Auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AuthListService extends AsyncTask<String, Void, List> {

    private ServiceFragment fragment = null;

    public AuthListService(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(String... params) { //Background thread
        try {
            return getAuths();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List authList) {
        fragment.refreshAuthListSpinner(authList);
    }

    public List getAuths() throws IOException {
        List<Auth> authList = new ArrayList<>();
        authList.add(new Auth("", "Yetkili mi?"));
        authList.add(new Auth("E", "Evet"));
        authList.add(new Auth("H", "Hayır"));


        return authList;
    }
}
