/*
 * Feeds an expandable list from one PolicyDetailItem: its groups list supplies the headers, and
 * its coverage, payment and collecting lists supply the rows of groups 0, 1 and 2. Each of these
 * groups gets one extra child, and that last child is drawn as a bold footer with the matching
 * total. getChildrenCount, getChildView and getChild must keep the same index-to-list mapping.
 * Rows are inflated anew on every call rather than recycled.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.list_items.CollectingItem;
import com.velromex.neovamobil.list_items.CoverageItem;
import com.velromex.neovamobil.list_items.PaymentItem;
import com.velromex.neovamobil.list_items.PolicyDetailItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Poliçe detayları adaptörü.
 */
public class PolicyDetailAdapter extends BaseExpandableListAdapter {
    private PolicyDetailItem policyDetailItem;
    private Context context;

    public PolicyDetailAdapter(Context context, PolicyDetailItem policyDetailItem) {
        this.context = context;
        this.policyDetailItem = policyDetailItem;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child, footers included, reports selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns a footer for the last child of a group, and otherwise a new row whose title, detail
     * and extra texts come from the item at childPosition in that group's list.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = null;
        // With two payments, getChildrenCount gives three children, so positions 0 and 1 are
        // payments and position 2 is the footer showing getSumPayment.
        if (isLastChild) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View footerView = layoutInflater.inflate(R.layout.policy_detail_footer, null);
            TextView footerTextView = (TextView) footerView.findViewById(R.id.policy_detail_footer);

            String footerText = null;
            switch (groupPosition) {
                case 0:
                    footerText = "Toplam Net Prim: " + policyDetailItem.getSumCoverage();
                    break;
                case 1:
                    footerText = "Toplam \u00d6deme: " + policyDetailItem.getSumPayment();
                    break;
                case 2:
                    footerText = "Toplam Tahsilat: " + policyDetailItem.getSumCollection();
                    break;
            }

            footerTextView.setText(footerText);
            footerTextView.setTypeface(null, Typeface.BOLD);

            return footerView;
        }

        String title;
        String detail;
        String extra;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view is ignored and a fresh row is inflated, so a footer handed back for
        // reuse never receives row text.
        view = layoutInflater.inflate(R.layout.policy_detail_row, null);

        TextView titleText = (TextView) view.findViewById(R.id.policy_detail_title);
        TextView detailText = (TextView) view.findViewById(R.id.policy_detail_detail);
        TextView extraText = (TextView) view.findViewById(R.id.policy_detail_extra);

        switch (groupPosition) {
            case 0:
                CoverageItem coverageItem = (CoverageItem) policyDetailItem.coverageList.get(childPosition);
                title = Utility.toTitleCase(coverageItem.getTeminat());
                // The pattern always prints two fraction digits with the default locale's
                // separator and no leading zero, so 0.5 becomes .50 and 1500 becomes 1500.00 on a
                // device using a dot.
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                String stringBedel = "";
                // A null amount leaves only the amount label; a non-numeric one makes
                // Double.parseDouble throw NumberFormatException.
                if (coverageItem.getBedel() != null) {
                    stringBedel = decimalFormat.format(Double.parseDouble(coverageItem.getBedel())) + context.getResources().getString(R.string.lira);
                }
                detail = context.getResources().getString(R.string.amount) + stringBedel;
                extra = null;
                break;
            case 1:
                PaymentItem paymentItem = (PaymentItem) policyDetailItem.paymentList.get(childPosition);
                title = Utility.toTitleCase(paymentItem.getOdemeSekli());
                // The installment amount is shown as received, with no label or currency suffix.
                detail = paymentItem.getTaksitTutari();
                extra = context.getResources().getString(R.string.vade) + formatDate(paymentItem.getVade());
                break;
            case 2:
                CollectingItem collectingItem = (CollectingItem) policyDetailItem.collectingList.get(childPosition);
                title = collectingItem.getTur();
                detail = context.getResources().getString(R.string.tutar) + collectingItem.getOdemeTutari() + context.getResources().getString(R.string.lira);
                extra = context.getResources().getString(R.string.date) + formatDate(collectingItem.getOdemeTarihi());
                break;
            // getChildrenCount gives groups past index 2 no children, so this branch only keeps
            // the three strings assigned.
            default:
                title = null;
                detail = null;
                extra = null;
                break;
        }

        titleText.setText(title);
        detailText.setText(detail);
        extraText.setText(extra);

        return view;
    }

    /**
     * There is no null branch, so every date passed in must be set; the result is day, month and
     * four-digit year joined by dots, in UTC.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childrenCount = 0;
        List list=null;

        switch (groupPosition) {
            case 0:
                list = policyDetailItem.coverageList;
                break;
            case 1:
                list = policyDetailItem.paymentList;
                break;
            case 2:
                list = policyDetailItem.collectingList;
                break;
        }

        // The extra child is the footer; a null list, or any group index past 2, gives no children
        // at all, not even a footer.
        if (list!=null) {
            childrenCount = list.size() + 1;
        }

        return childrenCount;
    }

    /**
     * Headers come from groups, so its size sets the group count, while only its first three
     * entries have child data.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return policyDetailItem.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return policyDetailItem.groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        String group = (String) getGroup(groupPosition);

        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.policy_detail_header, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.policy_detail_header);
        textView.setTypeface(null, Typeface.BOLD);

        textView.setText(group);

        return view;
    }

    /**
     * Ids are only child positions and repeat across groups; hasStableIds returns false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Uses the same group-to-list mapping as getChildrenCount and getChildView; any other group
     * returns null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object childItem = null;

       List child = null;
        switch (groupPosition) {
            case 0:
                child = policyDetailItem.coverageList;
                break;
            case 1:
                child = policyDetailItem.paymentList;
                break;
            case 2:
                child = policyDetailItem.collectingList;
                break;
        }

        if (child != null) {
            childItem = child.get(childPosition);
        }

        return childItem;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
}
