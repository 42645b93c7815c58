/*
 * Turns an XML stream into a list of branch records with a pull parser. An opening branch tag
 * starts a new record, text events keep the latest text, and closing child tags copy that text
 * into the current record. The list lives in a field, so repeated parse calls on the same handler
 * append to it, and getBranches returns that same list.
 */
package com.velromex.neovamobil.parserhandlers;

import com.velromex.neovamobil.models.Branch;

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

public class ContactHandler {

    private List<Branch> branches = new ArrayList<>();
    private Branch branch;
    private String text;

    public List<Branch> getBranches() {
        return branches;
    }

    public List<Branch> parse(InputStream is) {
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
                        // Only the branch tag is matched case-insensitively; child tag names must
                        // match exactly.
                        if (tagName.equalsIgnoreCase("branch")) {
                            branch = new Branch();
                        }
                        break;

                    // Whitespace between tags is also a text event, so text holds whatever came
                    // just before each closing tag.
                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if (tagName.equalsIgnoreCase("branch")) {
                            branches.add(branch);
                        } else if (tagName.equals("name")) {
                            branch.setHeader(text);
                        } else if (tagName.equals("mahalle")) {
                            branch.setAddress(text);
                        } else if (tagName.equals("tel")) {
                            branch.setPhone(text);
                        } else if (tagName.equals("coordinate")) {
                            // Expects latitude then longitude: "41.5,29.25" sets 41.5 and 29.25. A
                            // missing comma or a bad number throws out of parse, because only
                            // parser and I/O errors are caught.
                            String[] coordinate = text.split(",");
                            branch.setLatitude(Double.parseDouble(coordinate[0]));
                            branch.setLongitude(Double.parseDouble(coordinate[1]));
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
        return branches;
    }
}
