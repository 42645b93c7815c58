/*
 * Shows a single exit button and registers this fragment as its click listener.
 */
package com.velromex.neovamobil.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velromex.neovamobil.R;

/**
 * Asks to leave; leaving finishes the main screen, so the login screen shows again.
 */
public class ExitFragment extends Fragment implements View.OnClickListener {

    public static ExitFragment newInstance() {
        return new ExitFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exit, container, false);
        rootView.findViewById(R.id.exit_button).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // finish closes only the host activity; whatever activity lies below it on the task stack
        // is shown next.
        getActivity().finish();
    }
}
