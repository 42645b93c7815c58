package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.fragments.DamageQueryDetailFragment;
import com.velromex.neovamobil.models.UrlPath;
import com.velromex.neovamobil.utils.DialogUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends a picture of a missing document of a damage file to the damage service, shows the
 * service's answer and reloads the file's details.
 */
public class DocumentUploadService extends AsyncTask<String, Void, String> {

    private DamageQueryDetailFragment fragment;

    public DocumentUploadService(DamageQueryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) { //Background thread
        // File number, document code, document name and the picture in Base64.
        try {
            // The call asks for no row tags, so resultMessage is read from element 0 of the
            // answer.
            return SoapClient.call(UrlPath.getInstance().damageQueryPath, "IDamageQuery", "UploadDocument", new String[0],
                    "fileNo", params[0], "documentCode", params[1], "documentName", params[2], "document", params[3])
                    .get(0).get("resultMessage");
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        // A failed call still yields a message, so onPostExecute always has text for the dialog.
        return fragment.getString(R.string.service_error);
    }

    @Override
    protected void onPostExecute(String resultMessage) {
        DialogUtils.showInfoDialog(fragment.getActivity(), fragment.getString(R.string.header_info), resultMessage, "Tamam");
        // Runs after a failed upload too, so the file's details are reloaded either way.
        fragment.loadDetail();
    }
}
