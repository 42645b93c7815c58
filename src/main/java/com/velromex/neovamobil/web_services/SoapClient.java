package com.velromex.neovamobil.web_services;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The HTTP part that the SOAP services share: posts one operation the way CountyListService does
 * and reads the values of the answer.
 */
public final class SoapClient {

    /**
     * Posts the operation of the service (e.g. "IPolicyService") at url with the name/value pairs
     * of params. Element 0 of the answer holds the values outside any row; each later element is a
     * row whose tag is one of rowTags, with its values by element name and its tag under "".
     */
    public static List<Map<String, String>> call(String url, String service, String operation, String[] rowTags,
                                                 String... params) throws IOException, XmlPullParserException {
        StringBuilder values = new StringBuilder();
        // Values go in as name/value pairs. A trailing name without a value is dropped.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // Escaping keeps a value from breaking the XML. A null value is sent as an empty
            // element.
            String value = params[i + 1] == null ? "" : TextUtils.htmlEncode(params[i + 1]);
            values.append("<").append(params[i]).append(">").append(value).append("</").append(params[i]).append(">");
        }
        String soapRequest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
                "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<soap:Body>" +
                "<" + operation + " xmlns=\"http://tempuri.org/\">" +
                "<appSecurityKey>YOUR_APP_SECURITY_KEY</appSecurityKey>" +
                values +
                "</" + operation + ">" +
                "</soap:Body>" +
                "</soap:Envelope>";
        // Content-Length must count bytes, not chars: "ş" is one char but two UTF-8 bytes.
        byte[] body = soapRequest.getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(10000 /*milliseconds*/);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestProperty("Content-Length", Integer.toString(body.length));
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        conn.setRequestProperty("SOAPAction", "http://tempuri.org/" + service + "/" + operation);
        conn.setDoOutput(true);
        conn.setDoInput(true);

        OutputStream writer = conn.getOutputStream();
        writer.write(body);
        writer.close();

        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        // With namespaces on, getName gives local names, so "soap:Body" reads as "Body" and row
        // tags match without a prefix.
        pullParserFactory.setNamespaceAware(true);
        XmlPullParser parser = pullParserFactory.newPullParser();
        parser.setInput(conn.getInputStream(), null);

        List<String> rows = Arrays.asList(rowTags);
        List<Map<String, String>> answer = new ArrayList<>();
        answer.add(new HashMap<String, String>());
        Map<String, String> current = answer.get(0);
        String currentTag = null;

        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                currentTag = parser.getName();
                if (rows.contains(currentTag)) {
                    current = new HashMap<>();
                    // The row's own tag is kept under "", a key no element name can take.
                    current.put("", currentTag);
                    answer.add(current);
                }
            } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                // When a name repeats, the later value wins.
                current.put(currentTag, parser.getText());
            } else if (eventType == XmlPullParser.END_TAG) {
                if (rows.contains(parser.getName())) {
                    // Values after a row ends go back to element 0, not into the last row.
                    current = answer.get(0);
                }
                // Text after a closing tag belongs to no element.
                currentTag = null;
            }
        }
        conn.disconnect();

        return answer;
    }
}
