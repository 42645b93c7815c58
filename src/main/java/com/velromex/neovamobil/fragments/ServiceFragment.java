/*
 * Lets the user narrow a list of services with four spinners (city, county, model, auth) and shows
 * the address and phone of a tapped entry. onCreate starts a city request with this fragment.
 * refreshCitySpinner, refreshCountySpinner, refreshModelListSpinner and refreshAuthListSpinner
 * each store the list they are given, bind it to their spinner and register this fragment as its
 * selection listener. When a connection is available, each selection in onItemSelected records the
 * chosen item, may request dependent lists, and requests a new service list from the four current
 * codes, which refreshServiceList then binds to the list view. onCreateView must run before any
 * refresh method, because those write to the views it looks up.
 */
package com.velromex.neovamobil.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.list_adapters.AuthListAdapter;
import com.velromex.neovamobil.list_adapters.CityListAdapter;
import com.velromex.neovamobil.list_adapters.CountyListAdapter;
import com.velromex.neovamobil.list_adapters.ModelListAdapter;
import com.velromex.neovamobil.list_adapters.ServiceListAdapter;
import com.velromex.neovamobil.models.Auth;
import com.velromex.neovamobil.models.City;
import com.velromex.neovamobil.models.County;
import com.velromex.neovamobil.models.Model;
import com.velromex.neovamobil.models.Service;
import com.velromex.neovamobil.web_services.AuthListService;
import com.velromex.neovamobil.web_services.CityListService;
import com.velromex.neovamobil.web_services.CountyListService;
import com.velromex.neovamobil.web_services.ModelListService;
import com.velromex.neovamobil.web_services.ServiceListService;

import java.util.List;

public class ServiceFragment extends Fragment implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener{
    private OnFragmentInteractionListener mListener;
    private static final String TAG = "ServiceFragment";

    private Spinner citySpinner;
    private Spinner countySpinner;
    private Spinner modelSpinner;
    private Spinner authSpinner;

    private AbsListView mListView;
    private ProgressDialog progressDialog;

    /**
     * Last item picked in each spinner; each stays null until its spinner reports a selection, and
     * onItemSelected sends an empty code for any that is still null.
     */
    private City selectedCity;
    private County selectedCounty;
    private Model selectedModel;
    private Auth selectedAuth;

    /**
     * Lists most recently bound to each spinner, and in data to the service list; onItemClick
     * indexes data by row position, so data must be the same list the list view's adapter holds.
     */
    private List cityList;
    private List countyList;
    private List modelList;
    private List authList;
    private List data;

    public static ServiceFragment newInstance(String param1, String param2) {
        return new ServiceFragment();
    }

    public ServiceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built once and reused: onItemSelected shows it for model and auth picks,
        // and refreshServiceList hides it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.please_wait));
        // Not cancelable, so back presses cannot close it; only the dismiss calls in this class
        // do.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // get city data
        new CityListService(ServiceFragment.this, getActivity()).execute();

        progressDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the system attaches it
        // to the container.
        View rootView = inflater.inflate(R.layout.fragment_service, container, false);

        citySpinner = (Spinner) rootView.findViewById(R.id.city_spinner);
        countySpinner = (Spinner) rootView.findViewById(R.id.county_spinner);
        modelSpinner = (Spinner) rootView.findViewById(R.id.model_spinner);
        authSpinner = (Spinner) rootView.findViewById(R.id.auth_spinner);
        mListView = (AbsListView) rootView.findViewById(R.id.service_list);
        mListView.setOnItemClickListener(this);

        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The listener is set after the adapter, so the spinner's initial selection of the first row
     * also reaches onItemSelected; filling the city spinner can therefore start the county, model
     * and auth requests without a user tap.
     */
    public void refreshCitySpinner(List list) {
        Log.d(TAG, "refreshCitySpinner() called with: " + "list = [" + list + "]");
        this.cityList = list;
        CityListAdapter cityAdapter = new CityListAdapter(getActivity(), list);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(this);
    }

    public void refreshCountySpinner(List list) {
        Log.d(TAG, "refreshCountySpinner() called with: " + "list = [" + list + "]");
        this.countyList = list;
        CountyListAdapter countyAdapter = new CountyListAdapter(getActivity(), list);
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setOnItemSelectedListener(this);
    }

    public void refreshModelListSpinner(List list) {
        Log.d(TAG, "refreshModelListSpinner() called with: " + "list = [" + list + "]");
        this.modelList = list;
        ModelListAdapter modelAdapter = new ModelListAdapter(getActivity(), list);
        modelSpinner.setAdapter(modelAdapter);
        modelSpinner.setOnItemSelectedListener(this);
    }

    public void refreshAuthListSpinner(List list) {
        Log.d(TAG, "refreshAuthListSpinner() called with: " + "list = [" + list + "]");
        this.authList = list;
        AuthListAdapter authAdapter = new AuthListAdapter(getActivity(), list);
        authSpinner.setAdapter(authAdapter);
        authSpinner.setOnItemSelectedListener(this);
    }

    /**
     * A null list keeps the previous adapter and data, but the dialog is dismissed either way, so
     * an empty result still ends the wait.
     */
    public void refreshServiceList(List list) {
        Log.d(TAG, "refreshServiceList() called with: " + "list = [" + list + "]");
        if (list != null) {
            this.data = list;
            ServiceListAdapter serviceListAdapter = new ServiceListAdapter(getActivity(), list);
            mListView.setAdapter(serviceListAdapter);
        }

        progressDialog.dismiss();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // With no connection the whole handler is skipped: the pick is not recorded and no request
        // is sent.
        if (Utility.checkConnection(getActivity())) {
            switch(parent.getId()) {
                case R.id.city_spinner:
                    // A new city clears selectedModel, then asks for that city's counties, its
                    // models with an empty county code, and the auth list.
                    selectedCity = (City) parent.getItemAtPosition(pos);
                    selectedModel = null;

                    new CountyListService(ServiceFragment.this).execute(selectedCity.getCode());
                    new ModelListService(ServiceFragment.this).execute(selectedCity.getCode(), "");
                    new AuthListService(ServiceFragment.this).execute();

                    break;
                case R.id.county_spinner:
                    selectedCounty = (County) parent.getItemAtPosition(pos);

                    // Needs selectedCity to be non-null, so a city pick must come before any
                    // county pick.
                    new ModelListService(ServiceFragment.this).execute(selectedCity.getCode(), selectedCounty.getCode());
                    break;
                case R.id.model_spinner:
                    // Model and auth picks request nothing of their own, only the service list
                    // below, so the dialog is shown here and shown only if it is not already up.
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                    selectedModel = (Model) parent.getItemAtPosition(pos);
                    break;
                case R.id.auth_spinner:
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                    selectedAuth = (Auth) parent.getItemAtPosition(pos);
                    break;
            }

            // Null selections become empty strings; for example, after only a city pick the
            // request below gets (cityCode, "", "", "").
            String city = selectedCity == null ? "" : selectedCity.getCode();
            String county = selectedCounty == null ? "" : selectedCounty.getCode();
            String model = selectedModel == null ? "" : selectedModel.getCode();
            String auth = selectedAuth == null ? "" : selectedAuth.getCode();

            Log.d(TAG, "XXX GİRDİ XXX -- XX -- Sehir : " + city + " - County : " + county + " - Model : " + model + " - Auth : " + auth + " --XXX--");
            // Runs for every handled spinner, so one city pick sends four requests in a row:
            // counties, models, auths and services.
            new ServiceListService(ServiceFragment.this).execute(city, county, model, auth);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes data directly, which matches the rows because refreshServiceList gives the
        // adapter and data the same list.
        final Service service = (Service) data.get(pos);
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle("Adres");
        b.setMessage(service.getAddress());
        // The positive button's label is the phone number itself, and tapping it dials that
        // number.
        b.setPositiveButton(service.getTelephone(),new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                String uri = "tel:"+service.getTelephone();
                // ACTION_CALL places the call directly instead of opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                startActivity(callIntent);

                dialog.cancel();
            }
        });
        b.setNegativeButton("Tamam",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.cancel();
            }
        });
        b.create().show();
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
