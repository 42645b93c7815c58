/*
 * Loads the policy types from the policy_types.xml asset, then runs the policy service's
 * GetPolicyList call for a customer key, both on the background thread. Each POLICY row becomes a
 * PolicyItem. onPostExecute hands both lists to the fragment's refreshPolicyList, so the types
 * travel in a field shared by the two threads. If reading the asset throws, the service is not
 * called at all.
 */
package com.velromex.neovamobil.web_services;

import android.os.AsyncTask;

import com.velromex.neovamobil.fragments.PolicyItemFragment;
import com.velromex.neovamobil.list_items.PolicyItem;
import com.velromex.neovamobil.models.PolicyType;
import com.velromex.neovamobil.models.UrlPath;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Fetches the customer's policies from the policy service, and reads the policy types that give
 * their icons from the bundled policy_types.xml asset. A failed call hands on null policies.
 */
public class PolicyListService extends AsyncTask<String, Void, List> {

    private PolicyItemFragment fragment;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards. It
     * stays null when reading the asset threw, but keeps its value when only the service call
     * failed.
     */
    private List<PolicyType> policyTypes;

    public PolicyListService(PolicyItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(String... params) { //Background thread
        // params[0] is the customer's key.
        try {
            policyTypes = getPolicyTypes();

            List<Map<String, String>> answer = SoapClient.call(UrlPath.getInstance().policyServicePath, "IPolicyService",
                    "GetPolicyList", new String[]{"POLICY"}, "customerKey", params[0]);
            List<PolicyItem> policyList = new ArrayList<>();
            // Element 0 of the answer holds the values outside any row, so the policies start at
            // element 1; no POLICY rows give an empty list.
            for (Map<String, String> row : answer.subList(1, answer.size())) {
                PolicyItem policyItem = new PolicyItem();
                policyItem.setStartDate(row.get("START_DATE"));
                policyItem.setEndDate(row.get("END_DATE"));
                policyItem.setBranch(row.get("BRANCH"));
                policyItem.setPolicyNo(row.get("POLICY_NO"));
                policyItem.setRateCode(row.get("RATE_CODE"));
                policyItem.setTurassistParam(row.get("TURASSIST_PARAM"));
                policyList.add(policyItem);
            }
            return policyList;
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List policyList) {
        fragment.refreshPolicyList(policyList, policyTypes);
    }

    /**
     * Reads the asset with a pull parser. Each type element starts a new PolicyType, and the text
     * of a key, icon or name element inside it fills that field.
     */
    public List<PolicyType> getPolicyTypes() throws IOException, XmlPullParserException {
        InputStream is = fragment.getActivity().getAssets().open("policy_types.xml");
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(is, null);

        List<PolicyType> typeList = new ArrayList<>();
        PolicyType policyType = null;
        String currentTag = null;

        // Text is credited to the last opened tag only until some tag closes, so whitespace
        // between elements never overwrites a value. Text before the first type element is
        // dropped, because policyType is still null then.
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                currentTag = parser.getName();
                if (currentTag.equals("type")) {
                    policyType = new PolicyType();
                    typeList.add(policyType);
                }
            } else if (eventType == XmlPullParser.TEXT && policyType != null) {
                if ("key".equals(currentTag)) {
                    policyType.setKey(parser.getText());
                } else if ("icon".equals(currentTag)) {
                    policyType.setIcon(parser.getText());
                } else if ("name".equals(currentTag)) {
                    policyType.setName(parser.getText());
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                currentTag = null;
            }
        }
        is.close();

        return typeList;
    }
}
