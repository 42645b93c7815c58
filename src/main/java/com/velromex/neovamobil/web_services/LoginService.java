package com.velromex.neovamobil.web_services;

import android.content.Intent;
import android.os.AsyncTask;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.activities.LoginActivity;
import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.models.Customer;
import com.velromex.neovamobil.models.UrlPath;
import com.velromex.neovamobil.utils.StringUtils;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Asks the mobile service for the customer of a mobile number; a known customer is kept in
 * Customer and MainActivity starts, anything else is shown in a message.
 */
public class LoginService extends AsyncTask<String, Void, Map<String, String>> {

    private LoginActivity activity;

    public LoginService(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> doInBackground(String... params) { //Background thread
        // The number is cleaned before it is sent.
        String mobilePhone = StringUtils.cleanMobilePhone(params[0]);

        try {
            // Element 0 always exists, so get(0) succeeds even for an answer with no values.
            return SoapClient.call(UrlPath.getInstance().mobileServicePath, "IMobileService093", "GetCustomerInfo",
                    new String[0], "mobilePhone", mobilePhone).get(0);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Map<String, String> answer) {
        // null only for a failed call. A customer the service does not know still gives a map.
        if (answer == null) {
            Utility.showMessageDialog(activity, activity.getString(R.string.service_error));
        } else if (answer.get("customerKey") == null) {
            // The service tells why it knows no customer for the number.
            Utility.showMessageDialog(activity, answer.get("errorMessage"));
        } else {
            // The key is set before MainActivity starts, so later requests, such as those of
            // RequestService, send it.
            Customer customer = Customer.getInstance();
            customer.customerName = answer.get("customerName");
            customer.customerKey = answer.get("customerKey");

            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
