package com.velromex.neovamobil.web_services;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.widget.EditText;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.models.Customer;
import com.velromex.neovamobil.models.UrlPath;
import com.velromex.neovamobil.utils.DialogUtils;
import com.velromex.neovamobil.utils.StringUtils;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends a tow truck, replacement vehicle or home assistance request of the logged-in customer to
 * the mobile service and shows the number of the request.
 */
public class RequestService extends AsyncTask<String, Void, Map<String, String>> {

    private Fragment fragment;

    public RequestService(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A form's phone field starts with "+90" and lays the number out as it is typed.
     */
    public static void preparePhoneField(EditText phoneField) {
        // The prefix is set before the filter is in place, so the filter does not act on it.
        phoneField.setText("+90");
        phoneField.setFilters(new InputFilter[]{Utility.createFilterForPhoneNumber(phoneField)});
    }

    /**
     * Warns and returns false when one of the values is empty or the phone number is not a mobile
     * number.
     */
    public static boolean checkForm(Activity activity, String phoneNumber, String... values) {
        // The first empty value stops the check with one warning. The phone number is checked only
        // when all values are present.
        for (String value : values) {
            if (StringUtils.isEmpty(value)) {
                DialogUtils.showInfoDialog(activity, R.string.header_warning, R.string.warning_empty_field, "Tamam");
                return false;
            }
        }
        if (!StringUtils.isValidPhoneNo(phoneNumber)) {
            DialogUtils.showInfoDialog(activity, R.string.header_warning, R.string.warning_phone_number, "Tamam");
            return false;
        }
        return true;
    }

    @Override
    protected Map<String, String> doInBackground(String... params) { //Background thread
        // params are the request's name/value pairs, starting with its requestType.
        String[] values = new String[params.length + 2];
        // The customer's key is put first, as a name/value pair in front of the request's own
        // pairs. For example, {"requestType", "TOW"} becomes {"customerKey", key, "requestType",
        // "TOW"}, 4 values.
        values[0] = "customerKey";
        // Set by LoginService. It is null before a successful login.
        values[1] = Customer.getInstance().customerKey;
        System.arraycopy(params, 0, values, 2, params.length);

        try {
            return SoapClient.call(UrlPath.getInstance().mobileServicePath, "IMobileService093", "SaveAssistanceRequest",
                    new String[0], values).get(0);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Map<String, String> answer) {
        Activity activity = fragment.getActivity();
        if (answer == null) {
            Utility.showMessageDialog(activity, activity.getString(R.string.service_error));
        } else if (answer.get("requestNo") == null) {
            Utility.showMessageDialog(activity, answer.get("errorMessage"));
        } else {
            DialogUtils.showInfoDialog(activity, activity.getString(R.string.header_info),
                    activity.getString(R.string.request_number, answer.get("requestNo")), "Tamam");
        }
    }
}
