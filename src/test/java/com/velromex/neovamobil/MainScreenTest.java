/*
 * Checks MainActivity's navigation after a login. It covers the drawer's section list, the
 * fragment shown in the container with its title, and a bottom tab switching the container to its
 * screen.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.fragments.DamageQueryFragment;
import com.velromex.neovamobil.fragments.InformationFragment;
import com.velromex.neovamobil.fragments.PolicyItemFragment;

import org.junit.Test;

public class MainScreenTest extends Harness {

    @Test
    public void theDrawerListsTheSectionsOpensTheFirstAndClosesOnAChoice() throws Exception {
        final MainActivity main = login();
        // The first section's fragment appears only after login has finished, so the test waits
        // for PolicyItemFragment before reading the title.
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof PolicyItemFragment);
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        // The eight rows match the eight section_titles entries checked in HelpersTest.
        assertEquals(8, drawer.getAdapter().getCount());
        assertEquals("Poliçelerim", ((TextView) main.findViewById(R.id.menu_title)).getText().toString());

        DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The drawer is opened first so that the test can check that choosing a row closes it.
        drawerLayout.openDrawer(Gravity.START);
        // performItemClick takes the row view, its position and its id, and position 1 is expected
        // to lead to the damage query screen.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof DamageQueryFragment);

        assertEquals("Hasar Sorgulama", ((TextView) main.findViewById(R.id.menu_title)).getText().toString());
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void aTabReachesItsScreen() throws Exception {
        final MainActivity main = login();
        main.findViewById(R.id.tab_icon_0).performClick();

        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof InformationFragment);
        // The tapped tab's icon is expected to be marked as selected.
        assertTrue(main.findViewById(R.id.tab_icon_0).isSelected());
    }
}
