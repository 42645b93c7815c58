/*
 * Lists the logged-in customer's damage files and opens the detail of a tapped one. onCreateView
 * asks DamageQueryService for the files of Customer.getInstance().customerKey, and the service
 * answers through refreshDamageQueryList, which keeps the list for click lookup and shows it with
 * DamageQueryAdapter. A click replaces the content of R.id.container with
 * DamageQueryDetailFragment and adds it to the back stack, so Back returns to this list.
 */
package com.velromex.neovamobil.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.list_adapters.DamageQueryAdapter;
import com.velromex.neovamobil.list_items.DamageQuery;
import com.velromex.neovamobil.models.Customer;
import com.velromex.neovamobil.web_services.DamageQueryService;

import java.util.List;

/**
 * The logged-in customer's damage files; a file opens its detail.
 */
public class DamageQueryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView mListView;
    /**
     * The same list the adapter shows, so a clicked position indexes straight into it; null until
     * the service answers.
     */
    private List damageQueries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        mListView.setOnItemClickListener(this);

        if (Utility.checkConnection(getActivity())) {
            new DamageQueryService(this).execute(Customer.getInstance().customerKey);
        }

        return mListView;
    }

    /**
     * Null marks a failed call: an error dialog appears and the list shown before stays.
     */
    public void refreshDamageQueryList(List damageQueries) {
        if (damageQueries == null) {
            Utility.showMessageDialog(getActivity(), getString(R.string.service_error));
            return;
        }

        this.damageQueries = damageQueries;
        mListView.setAdapter(new DamageQueryAdapter(getActivity(), damageQueries));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        DamageQuery damageQuery = (DamageQuery) damageQueries.get(pos);

        getFragmentManager().beginTransaction()
                .replace(R.id.container, DamageQueryDetailFragment.newInstance(damageQuery.getFileNumber()))
                .addToBackStack(null)
                .commit();
    }
}
