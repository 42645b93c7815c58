/*
 * Lists the logged-in customer's policies and opens the detail of a tapped one. onCreateView asks
 * PolicyListService for the policies of Customer.getInstance().customerKey; its callback
 * refreshPolicyList keeps the items for click lookup and shows them, with the policy types,
 * through PolicyListAdapter. A click replaces R.id.container with PolicyDetailFragment and puts it
 * on the back stack.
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
import com.velromex.neovamobil.list_adapters.PolicyListAdapter;
import com.velromex.neovamobil.list_items.PolicyItem;
import com.velromex.neovamobil.models.Customer;
import com.velromex.neovamobil.web_services.PolicyListService;

import java.util.List;

/**
 * The logged-in customer's policies; a policy opens its detail.
 */
public class PolicyItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private List policyItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        mListView.setOnItemClickListener(this);

        if (Utility.checkConnection(getActivity())) {
            new PolicyListService(this).execute(Customer.getInstance().customerKey);
        }

        return mListView;
    }

    /**
     * Only policyItems is tested: null means the call failed, so an error dialog appears and the
     * old list stays; policyTypes goes to the adapter unchecked.
     */
    public void refreshPolicyList(List policyItems, List policyTypes) {
        if (policyItems == null) {
            Utility.showMessageDialog(getActivity(), getString(R.string.service_error));
            return;
        }

        this.policyItems = policyItems;
        mListView.setAdapter(new PolicyListAdapter(getActivity(), policyItems, policyTypes));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The position matches the list given to the adapter, so the item at pos is the one shown
        // in the tapped row.
        PolicyItem policyItem = (PolicyItem) policyItems.get(pos);

        getFragmentManager().beginTransaction()
                .replace(R.id.container, PolicyDetailFragment.newInstance(policyItem.getPolicyNo()))
                .addToBackStack(null)
                .commit();
    }
}
