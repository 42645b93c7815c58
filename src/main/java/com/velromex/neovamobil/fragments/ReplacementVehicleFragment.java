/*
 * Collects a replacement vehicle request with plate, city, county and phone and sends it through
 * RequestService as request type "IKAME". CityListService fills the city spinner when the view is
 * created, and only then does this fragment become its selection listener; each chosen city starts
 * CountyListService, whose result refills the county spinner. The send button reads the codes of
 * the selected City and County, which are null while a spinner holds nothing.
 */
package com.velromex.neovamobil.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.list_adapters.CityListAdapter;
import com.velromex.neovamobil.list_adapters.CountyListAdapter;
import com.velromex.neovamobil.models.City;
import com.velromex.neovamobil.models.County;
import com.velromex.neovamobil.web_services.CityListService;
import com.velromex.neovamobil.web_services.CountyListService;
import com.velromex.neovamobil.web_services.RequestService;

import java.util.List;

/**
 * Replacement vehicle request: plate number, city and county, contact phone.
 */
public class ReplacementVehicleFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private EditText plateText;
    private Spinner citySpinner;
    private Spinner countySpinner;
    private EditText phoneText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_replacement_vehicle, container, false);

        plateText = (EditText) rootView.findViewById(R.id.plate_text);
        citySpinner = (Spinner) rootView.findViewById(R.id.city_spinner);
        countySpinner = (Spinner) rootView.findViewById(R.id.county_spinner);
        phoneText = (EditText) rootView.findViewById(R.id.phone_text);
        RequestService.preparePhoneField(phoneText);
        rootView.findViewById(R.id.send_button).setOnClickListener(this);

        // Started without a connection check, unlike the county request, and given the activity as
        // well as this fragment.
        new CityListService(this, getActivity()).execute();

        return rootView;
    }

    /**
     * Callback for CityListService; choosing a city asks for its counties.
     */
    public void refreshCitySpinner(List list) {
        citySpinner.setAdapter(new CityListAdapter(getActivity(), list));
        citySpinner.setOnItemSelectedListener(this);
    }

    /**
     * Callback for CountyListService.
     */
    public void refreshCountySpinner(List list) {
        // Each county list replaces the previous adapter, so counties of an earlier city are
        // dropped.
        countySpinner.setAdapter(new CountyListAdapter(getActivity(), list));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // A Spinner also reports its initial selection of position 0 after an adapter is set, so
        // this runs once without a user choice; the empty-code test below keeps that row from
        // sending a request.
        City city = (City) parent.getItemAtPosition(pos);

        // The first row only asks to choose a city.
        if (!city.getCode().isEmpty() && Utility.checkConnection(getActivity())) {
            new CountyListService(this).execute(city.getCode());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        String plate = plateText.getText().toString().trim();
        City city = (City) citySpinner.getSelectedItem();
        County county = (County) countySpinner.getSelectedItem();
        // getSelectedItem returns null for an empty spinner, so a code can be null here and
        // checkForm decides what that means.
        String cityCode = city == null ? null : city.getCode();
        String countyCode = county == null ? null : county.getCode();
        String phone = Utility.removeExtraChars(phoneText.getText().toString());

        if (RequestService.checkForm(getActivity(), phone, plate, cityCode, countyCode) && Utility.checkConnection(getActivity())) {
            new RequestService(this).execute("requestType", "IKAME", "plateNo", plate, "cityCode", cityCode,
                    "countyCode", countyCode, "phone", phone);
        }
    }
}
