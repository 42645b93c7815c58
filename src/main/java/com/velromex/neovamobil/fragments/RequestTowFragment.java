/*
 * Collects a tow request: plate and location are trimmed, the phone is reduced by
 * Utility.removeExtraChars, and checkForm checks the three before RequestService sends them with
 * request type "CEKICI".
 */
package com.velromex.neovamobil.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.web_services.RequestService;

/**
 * Tow truck request: plate number, where the vehicle is, contact phone.
 */
public class RequestTowFragment extends Fragment implements View.OnClickListener {

    private EditText plateText;
    private EditText locationText;
    private EditText phoneText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_request_tow, container, false);

        plateText = (EditText) rootView.findViewById(R.id.plate_text);
        locationText = (EditText) rootView.findViewById(R.id.location_text);
        phoneText = (EditText) rootView.findViewById(R.id.phone_text);
        // Gives the phone field the same RequestService setup as the other request forms.
        RequestService.preparePhoneField(phoneText);
        rootView.findViewById(R.id.send_button).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        String plate = plateText.getText().toString().trim();
        String location = locationText.getText().toString().trim();
        String phone = Utility.removeExtraChars(phoneText.getText().toString());

        // Because && stops at the first false, the connection is checked only once the form has
        // passed, and nothing is sent unless both pass.
        if (RequestService.checkForm(getActivity(), phone, plate, location) && Utility.checkConnection(getActivity())) {
            new RequestService(this).execute("requestType", "CEKICI", "plateNo", plate, "location", location, "phone", phone);
        }
    }
}
