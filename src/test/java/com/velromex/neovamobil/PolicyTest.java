/*
 * Checks the policy list and the policy detail screens after login. Each list row carries a title,
 * a date range, a policy number and a type icon. Opening a row builds an expandable list of
 * coverages, payments and collections, each group closed by a footer row holding its total.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.fragments.PolicyDetailFragment;
import com.velromex.neovamobil.fragments.PolicyItemFragment;

import org.junit.Test;

public class PolicyTest extends Harness {

    @Test
    public void theCustomersPoliciesShowWithTheIconOfTheirType() throws Exception {
        MainActivity main = login();
        // The policy fragment's root view is the ListView itself, and its adapter is only present
        // once the policies arrive, hence the wait.
        final ListView list = (ListView) screen(main, PolicyItemFragment.class).getView();
        waitFor(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the row can be read without
        // being laid out on screen.
        View kasko = list.getAdapter().getView(0, null, list);
        assertEquals("Kasko Poliçesi", text(kasko, R.id.titleTextView));
        // Dates show as day.month.year, with start and end joined by " - ".
        assertEquals("15.01.2026 - 15.01.2027", text(kasko, R.id.dateTextView));
        assertEquals("Poliçe No: P-100201", text(kasko, R.id.policyNoTextView));
        assertEquals(R.drawable.policy_icon1, icon(kasko));
        // Rate code 777 has no type: the adapter's fallback.
        View other = list.getAdapter().getView(2, null, list);
        assertEquals("Sigorta Poliçem", text(other, R.id.titleTextView));
        assertEquals(R.drawable.policy_icon13, icon(other));
    }

    @Test
    public void aPolicyOpensItsCoveragesPaymentsAndCollectionsWithTheirTotals() throws Exception {
        MainActivity main = login();
        tapRow((ListView) screen(main, PolicyItemFragment.class).getView(), 0);
        final ExpandableListView detail = (ExpandableListView) screen(main, PolicyDetailFragment.class).getView();
        waitFor(() -> detail.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = detail.getExpandableListAdapter();

        // There are three groups, in the order coverages, payments, collections, as the texts
        // below show.
        assertEquals(3, adapter.getGroupCount());
        // The coverage group holds two item rows and then the footer, which getChildView is asked
        // for with isLastChild set to true.
        assertEquals(3, adapter.getChildrenCount(0));
        View coverage = adapter.getChildView(0, 0, false, null, detail);
        assertEquals("Kasko", text(coverage, R.id.policy_detail_title));
        // Amounts carry two decimals and no thousands separator, as in 850000.00.
        assertEquals("Bedel: 850000.00 TL", text(coverage, R.id.policy_detail_detail));
        assertEquals("Toplam Net Prim: 2450.00", text(adapter.getChildView(0, 2, true, null, detail), R.id.policy_detail_footer));
        assertEquals("Vade: 15.02.2026", text(adapter.getChildView(1, 1, false, null, detail), R.id.policy_detail_extra));
        assertEquals("Toplam Ödeme: 2450.00", text(adapter.getChildView(1, 2, true, null, detail), R.id.policy_detail_footer));
        assertEquals("Tutar: 1225.00 TL", text(adapter.getChildView(2, 0, false, null, detail), R.id.policy_detail_detail));
        // The collection group holds one item, so its footer sits at child index 1.
        assertEquals("Toplam Tahsilat: 1225.00", text(adapter.getChildView(2, 1, true, null, detail), R.id.policy_detail_footer));
    }

    /**
     * Reads which drawable resource the row's icon was created from, through Robolectric's
     * Drawable shadow, so it can be compared with R.drawable ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.policyIconImageView)).getDrawable()).getCreatedFromResId();
    }
}
