/*
 * Shows one policy's detail as an expandable list. The policy number travels in the arguments
 * under ARG_POLICY_NO; onCreateView starts PolicyDetailService with it, and the service's callback
 * refreshPolicyDetail installs PolicyDetailAdapter.
 */
package com.velromex.neovamobil.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.list_adapters.PolicyDetailAdapter;
import com.velromex.neovamobil.list_items.PolicyDetailItem;
import com.velromex.neovamobil.web_services.PolicyDetailService;

/**
 * A policy's coverages, payment plan and collections, each a group with its total.
 */
public class PolicyDetailFragment extends Fragment {

    private static final String ARG_POLICY_NO = "policyNo";

    private ExpandableListView mListView;

    public static PolicyDetailFragment newInstance(String policyNo) {
        PolicyDetailFragment fragment = new PolicyDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POLICY_NO, policyNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = (ExpandableListView) inflater.inflate(R.layout.fragment_detail, container, false);

        // Without a connection no request is made and the list stays empty.
        if (Utility.checkConnection(getActivity())) {
            new PolicyDetailService(this).execute(getArguments().getString(ARG_POLICY_NO));
        }

        return mListView;
    }

    /**
     * Called from the service on the main thread; null stands for a failed call and brings an
     * error dialog instead of an adapter.
     */
    public void refreshPolicyDetail(PolicyDetailItem policyDetailItem) {
        if (policyDetailItem == null) {
            Utility.showMessageDialog(getActivity(), getString(R.string.service_error));
            return;
        }

        mListView.setAdapter(new PolicyDetailAdapter(getActivity(), policyDetailItem));
    }
}
