/*
 * Renders the bundled information.xml asset as plain text views: InformationHandler parses it into
 * sections, and addText appends to the information_container layout a bold TextView for each
 * header followed by normal ones for its paragraphs, in file order.
 */
package com.velromex.neovamobil.fragments;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.models.Information;
import com.velromex.neovamobil.parserhandlers.InformationHandler;

import java.io.IOException;
import java.io.InputStream;

/**
 * About the company: each section of information.xml, its header and then its paragraphs.
 */
public class InformationFragment extends Fragment {

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_information, container, false);
        LinearLayout sections = (LinearLayout) rootView.findViewById(R.id.information_container);

        // On IOException, sections added before the failure stay on screen and the rest are
        // missing.
        try {
            InputStream is = getActivity().getAssets().open("information.xml");
            for (Information information : new InformationHandler().parse(is)) {
                addText(sections, information.getHeader(), Typeface.BOLD);
                for (String paragraph : information.getInnerDatas()) {
                    addText(sections, paragraph, Typeface.NORMAL);
                }
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Builds one TextView per call; a null typeface keeps the default font family and applies only
     * the style, and the padding of 8 above and below is in pixels, not dp.
     */
    private void addText(LinearLayout sections, String text, int style) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTypeface(null, style);
        textView.setPadding(0, 8, 0, 8);
        sections.addView(textView);
    }
}
