/*
 * Main screen after login: it greets the customer held by the Customer singleton, hosts the
 * navigation drawer and a four-button tab bar, and swaps fragments into the container view. Drawer
 * positions arrive through onNavigationDrawerItemSelected and tab taps through onClick, which
 * reads each tab's tag as its index. Both paths either replace the container's fragment or start
 * an outside activity. mTitle holds the current section title and is shown in the menu_title view,
 * since restoreActionBar hides the action bar's own title.
 */
package com.velromex.neovamobil.activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.fragments.ContactFragment;
import com.velromex.neovamobil.fragments.DamageQueryFragment;
import com.velromex.neovamobil.fragments.ExitFragment;
import com.velromex.neovamobil.fragments.InformationFragment;
import com.velromex.neovamobil.fragments.KonutYardimFragment;
import com.velromex.neovamobil.fragments.NavigationDrawerFragment;
import com.velromex.neovamobil.fragments.PolicyItemFragment;
import com.velromex.neovamobil.fragments.ReplacementVehicleFragment;
import com.velromex.neovamobil.fragments.RequestTowFragment;
import com.velromex.neovamobil.fragments.ServiceFragment;
import com.velromex.neovamobil.models.Customer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks, View.OnClickListener {

    private static final int CHOOSE_FROM_GALLERY = 33;
    private static final int TAKE_PICTURE = 44;
    /**
     * The four tab views in tag order 0 to 3; onClick clears the selected state of all of them
     * before marking the tapped one.
     */
    private List<View> tabBarButtons;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Title of the last selected section.
     */
    private CharSequence mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Customer customer = Customer.getInstance();

        TextView customerTextView = (TextView) findViewById(R.id.customer_text_view);

        // The stored name is title-cased with Turkish rules, so an all upper-case name appears as
        // capitalised words.
        customerTextView.setText("Sn. " + Utility.toTitleCase(customer.customerName));


        // Must be bound here, before onCreateOptionsMenu, which asks it whether the drawer is
        // open.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        tabBarButtons = new ArrayList<>();
        tabBarButtons.add(findViewById(R.id.tab_icon_0));
        tabBarButtons.add(findViewById(R.id.tab_icon_1));
        tabBarButtons.add(findViewById(R.id.tab_icon_2));
        tabBarButtons.add(findViewById(R.id.tab_icon_3));
    }

    @Override
    public void onNavigationDrawerItemSelected(int position)
    {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();

        // Positions 3 and 6 start other activities instead of replacing the fragment, so the
        // previous content stays in the container; a position outside 0 to 7 only updates the
        // title.
        switch ( position ) {

            case 0:

                fragmentManager.beginTransaction()
                        .replace(R.id.container, new PolicyItemFragment())
                        .commit();

                break;

            case 1: // Hasar Sorgulama

                fragmentManager.beginTransaction()
                        .replace(R.id.container, new DamageQueryFragment())
                        .commit();

                break;

            case 2: // Oto Servis Talepleri

                fragmentManager.beginTransaction()
                        .replace(R.id.container, new ServiceFragment())
                        .commit();

                break;

            case 3: // Servis listesi web sayfası

                // ACTION_VIEW hands the URL to whichever app handles it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.repairshop.example/servisler.aspx"));

                startActivity(i);

                break;

            case 4: // Oto Çekici Talepleri

                fragmentManager.beginTransaction()
                        .replace(R.id.container, new RequestTowFragment())
                        .commit();

                break;

            case 5: // İkame Araç Talepleri

                fragmentManager.beginTransaction()
                        .replace(R.id.container, new ReplacementVehicleFragment())
                        .commit();

                break;

            case 6: // Harici uygulama: yüklüyse açılır, değilse mağaza sayfası gösterilir

                // If the package is installed, its launch intent is started; otherwise a market:
                // URI opens its store listing, which needs an app that handles that scheme.
                if ( appInstalledOrNot("org.sbm.ktt") ) {

                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("org.sbm.ktt");
                    startActivity(launchIntent);

                } else {

                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.sbm.ktt"));
                    startActivity(marketIntent);
                }

                break;

            case 7: // Konut Yardım Talepleri

                fragmentManager.beginTransaction()
                        .replace(R.id.container, new KonutYardimFragment())
                        .commit();

                break;
        }

        // The title is looked up by the same 0-based position after the switch, so section_titles
        // must list entries in drawer order; for example, position 2 picks the third title. The
        // menu_title view may be absent from the layout, hence the null check.
        mTitle = getResources().getStringArray(R.array.section_titles)[position];

        TextView menuTitle;

        if ( (menuTitle = (TextView) findViewById(R.id.menu_title)) != null)

            menuTitle.setText(mTitle);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * the only false case; any package that is found counts as installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled ;
    }

    /**
     * Takes a 1-based section number, unlike the drawer's 0-based position: number 1 selects
     * titles[0], and 0 or less leaves mTitle unchanged.
     */
    public void onSectionAttached(int number)
    {
        String[] titles = getResources().getStringArray(R.array.section_titles);

        if ( number >= 1 ) mTitle = titles[number - 1];
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onResumeFragments() {

        super.onResumeFragments();
    }

    /**
     * Called from onCreateOptionsMenu whenever the drawer is closed; hiding the built-in title
     * leaves the menu_title view as the visible title.
     */
    public void restoreActionBar()
    {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // Each tab view's tag must hold an integer string from 0 to 3; a missing tag makes
        // toString fail, and a non-numeric one makes parseInt throw.
        int selectedIndex = Integer.parseInt(v.getTag().toString());
        FragmentManager fragmentManager;
        System.out.println(selectedIndex);

        // Selection is cleared on all tabs and then set on v, so exactly one tab is selected after
        // any tap.
        for (View tabBarButton : tabBarButtons) {
            tabBarButton.setSelected(false);
        }
        v.setSelected(true);
        fragmentManager = getFragmentManager();
        switch (selectedIndex) {
            case 0: // Şirket Hakkında
                fragmentManager.beginTransaction()
                        .replace(R.id.container, InformationFragment.newInstance())
                        .commit();

                // setAllUnclicked restores every plain icon before the chosen tab gets its _s
                // drawable; reversing the two calls would wipe the highlight.
                setAllUnclicked();
                findViewById(R.id.tab_icon_0)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_icon0_s));
                break;
            case 1: // Bize Ulaşın
                // The mail tab starts a fixed mail app's compose screen with the recipient filled
                // in. It changes neither the container nor the tab backgrounds, though the tapped
                // view is still marked selected.
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"mobilinfo@company.example"});
                startActivity(emailIntent);
                break;
            case 2: // İletişim Bilgileri
                fragmentManager.beginTransaction()
                        .replace(R.id.container, ContactFragment.newInstance())
                        .commit();

                setAllUnclicked();
                findViewById(R.id.tab_icon_2)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_icon2_s));
                break;
            case 3: // Çıkış
                fragmentManager.beginTransaction()
                        .replace(R.id.container, ExitFragment.newInstance())
                        .commit();

                setAllUnclicked();
                findViewById(R.id.tab_icon_3)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_icon3_s));
                break;
        }
    }

    /**
     * Resets all four tab backgrounds to their plain drawables, the counterpart of the _s versions
     * set in onClick.
     */
    private void setAllUnclicked() {
        findViewById(R.id.tab_icon_0).setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_icon0));
        findViewById(R.id.tab_icon_1).setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_icon1));
        findViewById(R.id.tab_icon_2).setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_icon2));
        findViewById(R.id.tab_icon_3).setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_icon3));
    }

    /**
     * Callback contract for fragments: a single method that receives a string id.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String id);
    }
}
