/*
 * Feeds an expandable list with three fixed groups for one damage query: five label and value info
 * rows, one row per entry of evraklar, and one row per entry of odemeler followed by a total
 * footer. getChildrenCount, getChildView and getChild all branch on the group index, so the order
 * 0, 1, 2 must stay the same across them. Tapping a group 1 row stores that document's code and
 * name on the fragment and opens a dialog whose buttons call back into the fragment.
 */
package com.velromex.neovamobil.list_adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.fragments.DamageQueryDetailFragment;
import com.velromex.neovamobil.list_items.DamageQueryDetail;
import com.velromex.neovamobil.models.DamageFileItem;
import com.velromex.neovamobil.models.DamagePaymentItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Hasar sorgusu detayları adaptörü.
 */
public class DamageQueryDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Read by every child method; evraklar and odemeler are read directly and must be non-null for
     * getChildrenCount.
     */
    private DamageQueryDetail damageQueryDetail;
    private DamageQueryDetailFragment fragment;

    public DamageQueryDetailAdapter(Context context, DamageQueryDetail damageQueryDetail, DamageQueryDetailFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.damageQueryDetail = damageQueryDetail;
    }

    /**
     * Only rows of group 1 report selectable; info rows, payment rows and the footer do not.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        if (groupPosition == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns a freshly inflated total footer for the last child of group 2; otherwise it picks a
     * row layout by group, reused when the tag matches, and fills it from damageQueryDetail by
     * group and child position.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = null;
        // Only group 2 ends in a footer, because getChildrenCount adds one extra child there: with
        // three payments, positions 0 to 2 are payments and position 3 is the footer.
        if (isLastChild) {
            if (groupPosition == 2) {
                layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The total is shown as getToplamOdeme returns it, followed by the lira string.
                View footerView = layoutInflater.inflate(R.layout.damage_detail_footer, null);
                TextView footerTextView = (TextView) footerView.findViewById(R.id.damage_detail_footer);
                footerTextView.setText("Toplam \u00d6deme: " + damageQueryDetail.getToplamOdeme() + context.getResources().getString(R.string.lira));
                return footerView;
            }
        }

        String title = null;
        String detail = null;
        // The list may hand back a view of another group (or the footer), so a view is reused only
        // when its tag names this group.
        if (view == null || !Integer.valueOf(groupPosition).equals(view.getTag())) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (groupPosition) {
                case 0:
                    view = layoutInflater.inflate(R.layout.damage_detail_info_row, null);
                    break;
                case 1:
                    view = layoutInflater.inflate(R.layout.damage_detail_file_row, null);
                    // The listener reads the position that the row shows now from its tag, since a
                    // recycled file row is bound again for another document.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The positive button hands off to the fragment's gallery chooser and
                            // the negative one to its camera.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            alertDialog.setTitle(context.getResources().getString(R.string.select_an_app));
                            alertDialog.setMessage(context.getResources().getString(R.string.select_an_app));
                            alertDialog.setPositiveButton("Galeri", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    fragment.chooseFromGallery();
                                }
                            });
                            alertDialog.setNegativeButton("Kamera", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    fragment.takePicture();
                                }
                            });
                            // Code and name are set on the fragment before the dialog appears, so
                            // they are in place when either button calls the fragment. Any
                            // exception here, such as a missing position tag or an index past the
                            // end of evraklar, is logged and no dialog is shown.
                            try {
                                int position = (Integer) view.getTag(R.id.file_row_textview);
                                fragment.fileCode = damageQueryDetail.evraklar.get(position).getCode();
                                fragment.fileName = damageQueryDetail.evraklar.get(position).getName();
                                alertDialog.show();
                            } catch (Exception ex) {
                                Log.e("Tag", ex.getMessage());
                            }
                        }
                    });
                    break;
                case 2:
                    view = layoutInflater.inflate(R.layout.damage_detail_payment_row, null);
                    break;
            }
            // The reuse check above compares this tag; without it every call would inflate a new
            // row.
            view.setTag(groupPosition);
        }

        switch (groupPosition) {
            case 0:
                // The label is taken from damage_detail_titles at the child index, so that array
                // needs at least five entries in the same order as the cases below.
                title = context.getResources().getStringArray(R.array.damage_detail_titles)[childPosition];
                TextView titleText = (TextView) view.findViewById(R.id.info_row_label);
                TextView detailText = (TextView) view.findViewById(R.id.info_row_textview);

                // Children 0 to 4 show getPoliceNo, getSigortaliAdi, getHasarTarihi, getEksperAdi
                // and getDosyaDurumu, with the names title-cased by Utility.
                switch (childPosition) {
                    case 0:
                        detail = damageQueryDetail.getPoliceNo();
                        break;
                    case 1:
                        detail = Utility.toTitleCase(damageQueryDetail.getSigortaliAdi());
                        break;
                    case 2:
                        detail = formatDate(damageQueryDetail.getHasarTarihi());
                        break;
                    case 3:
                        detail = Utility.toTitleCase(damageQueryDetail.getEksperAdi());
                        break;
                    case 4:
                        detail = Utility.toTitleCase(damageQueryDetail.getDosyaDurumu());
                        break;
                }

                titleText.setText(title);
                detailText.setText(detail);
                break;
            case 1:
                DamageFileItem damageFileItem = damageQueryDetail.evraklar.get(childPosition);
                TextView nameTextView = (TextView) view.findViewById(R.id.file_row_textview);
                nameTextView.setText(damageFileItem.getName());
                // Stores the document index under a second tag key for the click listener,
                // separate from the group tag.
                view.setTag(R.id.file_row_textview, childPosition);
                break;
            case 2:
                DamagePaymentItem damagePaymentItem = damageQueryDetail.odemeler.get(childPosition);
                TextView paymentRowTitle = (TextView) view.findViewById(R.id.payment_row_title);
                TextView paymentRowDate = (TextView) view.findViewById(R.id.txtdate);
                TextView paymentRowAmount = (TextView) view.findViewById(R.id.txtamount);

                // If both amounts are positive, the second block overwrites the first, so the
                // "Diğer" amount is shown. If neither is positive, the title and amount stay empty.
                paymentRowTitle.setText("");
                paymentRowAmount.setText("");
                // Each amount string is parsed only for the sign check and shown unchanged; a
                // non-numeric string makes Float.valueOf throw NumberFormatException.
                if (damagePaymentItem.getSigortaliOdeme() != null && Float.valueOf(damagePaymentItem.getSigortaliOdeme()) > 0) {
                    paymentRowTitle.setText("Hesap Sahibi");
                    paymentRowAmount.setText(damagePaymentItem.getSigortaliOdeme() + context.getResources().getString(R.string.lira));
                }
                if (damagePaymentItem.getDigerOdeme() != null && Float.valueOf(damagePaymentItem.getDigerOdeme()) > 0) {
                    paymentRowTitle.setText("Di\u011fer");
                    paymentRowAmount.setText(damagePaymentItem.getDigerOdeme() + context.getResources().getString(R.string.lira));
                }

                // A missing date gives null from formatDate, which doNullCheck turns into an empty
                // string.
                paymentRowDate.setText(doNullCheck(formatDate(damagePaymentItem.getOdemeTarihi())));

                break;
        }

        return view;
    }

    /**
     * Gives a two-digit day, two-digit month and four-digit year joined by dots, read in UTC
     * rather than the device zone; a null date gives null.
     */
    private String formatDate(Date date) {
        if (date == null)
            return null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * All three groups share one header layout, so any recycled view can be refilled with this
     * group's title.
     */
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
     * Group 0 has no backing list and returns null; groups 1 and 2 return the element of evraklar
     * or odemeler at that position.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object childItem = null;

        List child = null;
        switch (groupPosition) {
            case 1:
                child = damageQueryDetail.evraklar;
                break;
            case 2:
                child = damageQueryDetail.odemeler;
                break;
        }

        if (child != null) {
            childItem = child.get(childPosition);
        }

        return childItem;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Fixed at three to match the titles in getGroup and the branches in the child methods.
     */
    @Override
    public int getGroupCount() {
        return 3;
    }

    private String doNullCheck(String input) {
        if (input == null) {
            return "";
        } else {
            return input;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group 0 always has five rows to match the five cases in getChildView; group 2 counts one
     * extra for the footer; any other index yields zero.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int childrenCount = 0;

        switch (groupPosition) {
            case 0:
                childrenCount = 5;
                break;
            case 1:
                childrenCount = damageQueryDetail.evraklar.size();
                break;
            case 2:
                childrenCount = 1 + damageQueryDetail.odemeler.size();
                break;
        }

        return childrenCount;
    }

    /**
     * Returns the header text for groups 0 to 2 and null for any other index.
     */
    @Override
    public Object getGroup(int groupPosition) {
        String group = null;

        switch (groupPosition) {
            case 0:
                group = "Bilgiler";
                break;
            case 1:
                group = "Eksik Evraklar";
                break;
            case 2:
                group = "\u00d6demeler";
                break;
        }

        return group;
    }
}
