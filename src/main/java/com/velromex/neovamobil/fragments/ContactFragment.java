/*
 * Builds a swipeable page per branch: the inflated layout root is itself the ViewPager, the
 * bundled branches.xml asset is parsed by ContactHandler, and the parsed result feeds
 * ContactAdapter.
 */
package com.velromex.neovamobil.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.list_adapters.ContactAdapter;
import com.velromex.neovamobil.parserhandlers.ContactHandler;

import java.io.IOException;
import java.io.InputStream;

/**
 * The branches of branches.xml, a page each.
 */
public class ContactFragment extends Fragment {

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_contact, container, false);

        try {
            // The asset is read on the main thread while the view is created; if opening or
            // parsing throws IOException, the pager is still returned without an adapter and so
            // shows no pages.
            InputStream is = getActivity().getAssets().open("branches.xml");
            pager.setAdapter(new ContactAdapter(getActivity(), new ContactHandler().parse(is)));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pager;
    }
}
