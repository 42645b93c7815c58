/*
 * Checks the service-shop screen opened from drawer row 2. Choosing a city loads its counties,
 * makes and shops, and a county or a make narrows the shops. Tapping a shop shows its address and
 * offers a call, and with no connection a choice sends nothing.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.fragments.ServiceFragment;
import com.velromex.neovamobil.models.CodeName;
import com.velromex.neovamobil.models.Service;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ServiceTest extends Harness {

    @Test
    public void aCityFillsTheCountiesAndMakesAndListsItsShopsThatACountyAndAMakeNarrow() throws Exception {
        final View screen = openShops();
        final Spinner county = (Spinner) screen.findViewById(R.id.county_spinner);
        final Spinner model = (Spinner) screen.findViewById(R.id.model_spinner);
        final ListView shops = (ListView) screen.findViewById(R.id.service_list);

        select((Spinner) screen.findViewById(R.id.city_spinner), "34");
        // The three lists come from separate replies, so the test waits until all three counts
        // hold at once.
        waitFor(() -> count(county) == 3 && count(model) == 3 && count(shops) == 3);
        assertEquals("Kadıköy", ((CodeName) county.getAdapter().getItem(1)).getName());

        select(county, "34001");
        waitFor(() -> count(shops) == 2);
        // The make filter applies on top of the county: county 34001 has two shops, and one of
        // them has the make REN.
        select(model, "REN");
        waitFor(() -> count(shops) == 1);
        assertEquals("Moda Oto Tamir", ((Service) shops.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aShopShowsItsAddressAndItsPhoneButtonCallsIt() throws Exception {
        MainActivity main = login();
        drawerRow(main, 2);
        final View screen = screen(main, ServiceFragment.class).getView();
        final ListView shops = (ListView) screen.findViewById(R.id.service_list);
        select((Spinner) screen.findViewById(R.id.city_spinner), "06");
        waitFor(() -> count(shops) == 1);

        // Tapping the shop opens a dialog with its address, and its positive button starts the
        // call.
        tapRow(shops, 0);
        assertEquals("Tunalı Hilmi Cad. No: 5 Çankaya", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The call intent carries a tel: URI built from the shop's phone number.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:03125550104", call.getDataString());
    }

    @Test
    public void withNoConnectionAChoiceSendsNothing() throws Exception {
        View screen = openShops();
        // The first rows of the spinners ask for their lists in turn; they are let finish.
        int asked;
        // Idles the looper until the server's asked count stops changing over a 300 ms pause, so
        // the baseline taken afterwards is stable.
        do {
            asked = server.asked.size();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } while (asked != server.asked.size());
        ConnectivityManager cm = (ConnectivityManager) screen.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the connection is removed, so the city choice that follows must show the warning
        // without making a new request.
        shadowOf(cm).setActiveNetworkInfo(null);

        select((Spinner) screen.findViewById(R.id.city_spinner), "34");
        waitFor(() -> dialogMessage() != null);
        // Gives any late request time to arrive before the asked count is compared.
        Thread.sleep(300);

        assertEquals(screen.getContext().getString(R.string.no_internet_connection), dialogMessage());
        assertEquals(asked, server.asked.size());
    }

    private static View openShops() throws Exception {
        MainActivity main = login();
        drawerRow(main, 2);
        return screen(main, ServiceFragment.class).getView();
    }

    /**
     * Returns -1 while the view has no adapter, so a list that is not yet set is never taken for
     * an empty one.
     */
    private static int count(AdapterView<?> view) {
        return view.getAdapter() == null ? -1 : view.getAdapter().getCount();
    }
}
