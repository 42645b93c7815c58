/*
 * Checks the bottom tabs and the drawer's link rows after login. The about tab builds header and
 * paragraph views, the branches tab pages through the branches, and the exit tab finishes
 * MainActivity. The link rows and the mail tab start intents. Each tapped tab is expected to
 * switch to its selected background drawable, while an unselected tab keeps its plain one.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.fragments.ContactFragment;
import com.velromex.neovamobil.fragments.ExitFragment;
import com.velromex.neovamobil.fragments.InformationFragment;

import org.junit.Test;

public class TabTest extends Harness {

    @Test
    public void theAboutTabShowsEachSectionsHeaderAndParagraphs() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.tab_icon_0).performClick();
        LinearLayout sections = (LinearLayout) screen(main, InformationFragment.class).getView().findViewById(R.id.information_container);

        // The six views form two sections, each a header followed by two paragraphs, so the second
        // header sits at index 3.
        assertEquals(6, sections.getChildCount());
        assertEquals("Hakkımızda", ((TextView) sections.getChildAt(0)).getText().toString());
        assertTrue(((TextView) sections.getChildAt(2)).getText().toString().startsWith("Yaygın acente ağı"));
        assertEquals("Hizmetlerimiz", ((TextView) sections.getChildAt(3)).getText().toString());
        assertEquals(R.drawable.tab_icon0_s, background(main, R.id.tab_icon_0));
    }

    @Test
    public void theBranchesTabPagesThroughTheBranches() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.tab_icon_2).performClick();
        ViewPager pager = (ViewPager) screen(main, ContactFragment.class).getView();

        assertEquals(2, pager.getAdapter().getCount());
        // instantiateItem builds page 1, the second branch, directly, so its texts can be read
        // without scrolling the pager.
        View page = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("Ankara Bölge Müdürlüğü", text(page, R.id.txtheader));
        assertEquals("0312 555 00 00", text(page, R.id.txtphone));
        assertEquals(R.drawable.tab_icon2_s, background(main, R.id.tab_icon_2));
        assertEquals(R.drawable.tab_icon0, background(main, R.id.tab_icon_0));
    }

    @Test
    public void theExitTabFinishesTheMainScreen() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.tab_icon_3).performClick();
        screen(main, ExitFragment.class).getView().findViewById(R.id.exit_button).performClick();

        assertTrue(main.isFinishing());
        assertEquals(R.drawable.tab_icon3_s, background(main, R.id.tab_icon_3));
    }

    @Test
    public void theDrawersLinksAndTheMailTabStartTheirIntents() throws Exception {
        MainActivity main = login();
        // Drawer row 3 starts an intent whose data is the page's web address.
        drawerRow(main, 3);
        assertEquals("http://www.repairshop.example/servisler.aspx", shadowOf(main).getNextStartedActivity().getDataString());

        // While the target package is not installed, row 6 starts a store intent for that package.
        drawerRow(main, 6);
        assertEquals("market://details?id=org.sbm.ktt", shadowOf(main).getNextStartedActivity().getDataString());

        // The package, its launcher activity and a MAIN/LAUNCHER filter are registered so that the
        // package manager can resolve a launch intent, and row 6 then starts that activity
        // instead.
        PackageInfo app = new PackageInfo();
        app.packageName = "org.sbm.ktt";
        shadowOf(main.getPackageManager()).installPackage(app);
        ComponentName launcher = new ComponentName("org.sbm.ktt", "org.sbm.ktt.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        drawerRow(main, 6);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());

        // The mail tab starts a compose intent aimed at a fixed mail app component, with the
        // support address in EXTRA_EMAIL.
        main.findViewById(R.id.tab_icon_1).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
        assertArrayEquals(new String[]{"mobilinfo@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /**
     * Uses the same shadow lookup as PolicyTest's icon helper, but on the tab view's background.
     */
    private static int background(MainActivity main, int tab) {
        return shadowOf(main.findViewById(tab).getBackground()).getCreatedFromResId();
    }
}
