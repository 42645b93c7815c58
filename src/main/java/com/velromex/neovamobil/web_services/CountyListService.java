/*
 * Fetches the counties of one city from a SOAP web service on a background thread and passes them
 * to the owning fragment's refreshCountySpinner. doInBackground builds the request envelope from
 * the city code in params[0]. getCounties posts it to the URL from UrlPath and pull-parses each
 * MBL_KEY_VALUE_TYPE entry into a County. onPostExecute dispatches on the fragment's exact class,
 * ServiceFragment or ReplacementVehicleFragment.
 */
package com.velromex.neovamobil.web_services;

import android.app.Fragment;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.fragments.ReplacementVehicleFragment;
import com.velromex.neovamobil.fragments.ServiceFragment;
import com.velromex.neovamobil.models.County;
import com.velromex.neovamobil.models.UrlPath;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CountyListService extends AsyncTask<String, Void, List> {

    private Fragment fragment = null;

    public CountyListService(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(String... params) { //Background thread
        // Only params[0] is read, so execute must be given at least the city code.
        String soapRequest = soapRequestForService(params[0]);

        try {
            return getCounties(soapRequest);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List countyList) {
        if (fragment.getClass() == ServiceFragment.class) {
            ((ServiceFragment) fragment).refreshCountySpinner(countyList);
        }

        if (fragment.getClass() == ReplacementVehicleFragment.class) {
            ((ReplacementVehicleFragment) fragment).refreshCountySpinner(countyList);
        }
    }

    public List getCounties(String soapRequest) throws IOException, XmlPullParserException {
        URL url;
        try {
            url = new URL(UrlPath.getInstance().mobileServicePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL yields an empty list. I/O or parse errors propagate to
            // doInBackground, which yields null, and both results reach the fragment's refresh
            // method.
            return new ArrayList();
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The read timeout is 10 s and the connect timeout 15 s. A timeout throws an IOException,
        // which doInBackground turns into a null result.
        conn.setReadTimeout(10000 /*milliseconds*/);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestProperty("Content-Length", Integer.toString(soapRequest.getBytes().length));
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // The SOAPAction header and the GetCountyList element in the body name the same operation.
        conn.setRequestProperty("SOAPAction", "http://tempuri.org/IMobileService093/GetCountyList");
        conn.setDoOutput(true);
        conn.setDoInput(true);

        // The body is written and the stream closed before getInputStream, which completes the
        // request and reads the response.
        DataOutputStream writer = new DataOutputStream(conn.getOutputStream());
        writer.writeBytes(soapRequest);
        writer.flush();
        writer.close();

        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        // With namespace awareness, getName returns local names, so tags match without their
        // namespace prefixes.
        pullParserFactory.setNamespaceAware(true);
        XmlPullParser parser = pullParserFactory.newPullParser();
        InputStream is = conn.getInputStream();
        List<County> countyList = null;
        parser.setInput(is, null);

        int eventType = parser.getEventType();
        String currentTag = null;
        County county = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    currentTag = parser.getName();

                    // The list is created only when a countyList element appears. Without one,
                    // parsed entries are not kept and the method returns null.
                    if (currentTag.equals("countyList")) {
                        countyList = new ArrayList();
                    }

                    // Each MBL_KEY_VALUE_TYPE start tag begins a County, which is added at its end
                    // tag. DKEY text becomes the code and DVALUE text the name.
                    if (currentTag.equals("MBL_KEY_VALUE_TYPE")) {
                        county = new County();
                    }

                    break;

                case XmlPullParser.END_TAG:
                    String tagname = parser.getName();

                    if ("MBL_KEY_VALUE_TYPE".equals(tagname)) {
                        if (countyList != null)
                            countyList.add(county);
                    }

                    break;

                case XmlPullParser.TEXT:

                    if (currentTag != null && county != null) {
                        if (currentTag.equals("DKEY")) {
                            county.setCode(parser.getText());
                        }

                        if (currentTag.equals("DVALUE")) {
                            // Names are title-cased through Utility.toTitleCase before display.
                            county.setName(Utility.toTitleCase(parser.getText()));
                        }
                    }

                default:
                    break;
            }

            eventType = parser.next();
        }

        // The prompt string comes from the fragment's resources and is put at index 0 after
        // parsing, ahead of the counties in response order.
        if (countyList != null)
            countyList.add(0, new County("", fragment.getResources().getString(R.string.select_ilce)));

        is.close();
        conn.disconnect();
        return countyList;
    }

    /**
     * Delegates each check to the platform's default HostnameVerifier.
     */
    final static HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * The escaped city code fills the cityCode element, and listType is always 1. A null code is
     * concatenated as the text "null".
     */
    public String soapRequestForService(String cityId) {
        // The city code is escaped so it cannot alter the request XML
        String escapedCityId = cityId == null ? null : TextUtils.htmlEncode(cityId);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
                "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<soap:Body>" +
                "<GetCountyList xmlns=\"http://tempuri.org/\">" +
                "<appSecurityKey>YOUR_APP_SECURITY_KEY</appSecurityKey>" +
                "<cityCode>" + escapedCityId + "</cityCode>" +
                "<listType>1</listType>" +
                "</GetCountyList>" +
                "</soap:Body>" +
                "</soap:Envelope>";
    }
}
