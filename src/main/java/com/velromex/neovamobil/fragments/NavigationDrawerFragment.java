/*
 * Drives the side menu: the list of section_titles is the drawer content, setUp ties it to the
 * activity's DrawerLayout through an ActionBarDrawerToggle, and each chosen position is handed to
 * the host activity through NavigationDrawerCallbacks. setUp must run after the view exists,
 * because it selects item 0, which checks a list row and closes the drawer. The callback reference
 * is held only between onAttach and onDetach.
 */
package com.velromex.neovamobil.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velromex.neovamobil.R;

/**
 * The drawer that lists section_titles; a choice closes it and is handed to the activity.
 */
public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set from the host context in onAttach; the cast throws ClassCastException if the activity
     * does not implement NavigationDrawerCallbacks.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    /**
     * The drawer's own view in the activity; DrawerLayout opens, closes and reports on the drawer
     * by this view.
     */
    private View mFragmentContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar's home button opens and closes the drawer.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.section_titles)));
        mDrawerListView.setOnItemClickListener(this);
        return mDrawerListView;
    }

    /**
     * Returns false before setUp has run, since mDrawerLayout is still null then.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Joins the drawer to its layout and opens the first section.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Makes the toggle's icon match the drawer's current open or closed state.
        mDrawerToggle.syncState();

        selectItem(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(position);
    }

    private void selectItem(int position) {
        // Marks the row so the list highlights the choice, then closes the drawer; while detached
        // the callback is skipped.
        mDrawerListView.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mFragmentContainerView);
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the home button press; other items fall through to the default
        // handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }
}
