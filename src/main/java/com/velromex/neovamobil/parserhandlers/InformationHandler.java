/*
 * Parses an XML stream of sections with a pull parser. An opening section tag starts a record, the
 * latest text event is kept, and closing header and content tags copy that text in. Content is
 * split into an array of pieces before it is stored, and sections accumulate in a field across
 * parse calls.
 */
package com.velromex.neovamobil.parserhandlers;

import android.util.Log;

import com.velromex.neovamobil.models.Information;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML verisinden firma ile ilgili bilgilerin ayıklanmasını yapan sınıf.
 **/

public class InformationHandler {

    private List<Information> sections = new ArrayList<>();
    private Information section;
    private String text;

    public List<Information> getSections() {
        return sections;
    }

    public List<Information> parse(InputStream is) {
        XmlPullParserFactory factory = null;
        XmlPullParser parser = null;
        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();

            parser.setInput(is, null);

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (tagName.equalsIgnoreCase("section")) {
                            section = new Information();
                        }
                        break;

                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if (tagName.equalsIgnoreCase("section")) {
                            sections.add(section);
                        } else if (tagName.equals("header")) {
                            section.setHeader(text);
                        } else if (tagName.equals("content")) {
                            // Splits on the three-character sequence quote, comma, quote. The text
                            // a","b","c gives a, b and c, while outer quotes stay, so "a","b"
                            // gives "a and b".
                            String[] data = text.split("\",\"");
                            for (String innerData : data) {
                                // Logs each piece at debug level under the tag Tag.
                                Log.d("Tag", innerData);
                            }
                            section.setInnerDatas(data);
                        }
                        break;

                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return sections;
    }
}
