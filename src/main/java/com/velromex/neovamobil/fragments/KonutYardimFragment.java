/*
 * Collects a home assistance request in a form and sends it through RequestService as request type
 * "KONUT". The phone field gets RequestService.preparePhoneField, and the send button handler
 * validates the fields before sending.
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
 * Home assistance request: the home's address, what happened, contact phone.
 */
public class KonutYardimFragment extends Fragment implements View.OnClickListener {

    private EditText addressText;
    private EditText descriptionText;
    private EditText phoneText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_konut_yardim, container, false);

        addressText = (EditText) rootView.findViewById(R.id.address_text);
        descriptionText = (EditText) rootView.findViewById(R.id.description_text);
        phoneText = (EditText) rootView.findViewById(R.id.phone_text);
        RequestService.preparePhoneField(phoneText);
        rootView.findViewById(R.id.send_button).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Address and description are trimmed and the phone keeps only what
        // Utility.removeExtraChars leaves, before checkForm sees them.
        String address = addressText.getText().toString().trim();
        String description = descriptionText.getText().toString().trim();
        String phone = Utility.removeExtraChars(phoneText.getText().toString());

        if (RequestService.checkForm(getActivity(), phone, address, description) && Utility.checkConnection(getActivity())) {
            // The request goes out only when the form passes and a connection exists; the
            // arguments are listed as key, value pairs.
            new RequestService(this).execute("requestType", "KONUT", "address", address, "description", description, "phone", phone);
        }
    }
}
