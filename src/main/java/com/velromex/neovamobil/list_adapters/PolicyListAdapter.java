/*
 * Shows each PolicyItem as a row with an icon, a title, a validity date range and the policy
 * number. The icon and title come from the PolicyType whose key equals the item's rate code, found
 * by scanning the policyTypes list given to the constructor, with a built-in fallback type when
 * none matches. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.list_items.PolicyItem;
import com.velromex.neovamobil.models.PolicyType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Poliçe listesi adaptörü.
 */
public class PolicyListAdapter extends ArrayAdapter {

    private Context context = null;
    private boolean useList = true;
    private List policyTypes; // adapter için poliçe türleri

    /*
        policyTypes: poliçeye ait ikonu bulabilmek için alınır
     */
    public PolicyListAdapter(Context context, List policyItems, List policyTypes) {
        super(context, android.R.layout.simple_list_item_1, policyItems);
        this.context = context;
        this.policyTypes = policyTypes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Drawable drawable;

        PolicyItem policyItem = (PolicyItem)getItem(position);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.policy_item_row, null);
            holder = new ViewHolder();

            holder.titleText = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.dateText = (TextView) convertView.findViewById(R.id.dateTextView);
            holder.policyNoText = (TextView) convertView.findViewById(R.id.policyNoTextView);
            holder.iconView = (ImageView) convertView.findViewById(R.id.policyIconImageView);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        PolicyType policyType=null;
        // Linear scan that stops at the first matching key; the list must hold PolicyType objects.
        for (PolicyType pt : (List<PolicyType>)(policyTypes))
        {
            if (pt.getKey().equals(policyItem.getRateCode()))
            {
                policyType=pt;break;
            }
        }
        // An unmatched rate code gets the fallback key, the policy_icon13 icon and a fixed name,
        // so every row still has an icon and a title.
        if (policyType==null) {
            policyType = new PolicyType();
            policyType.setKey("D\u0130\u011eER");
            policyType.setIcon("policy_icon13");
            policyType.setName("S\u0130GORTA POL\u0130\u00c7EM");
        }

        // The icon string is looked up as a drawable name in the app package; a name with no
        // drawable gives id 0, for which getDrawable throws Resources.NotFoundException.
        int  resId= context.getResources().getIdentifier(policyType.getIcon(), "drawable", context.getPackageName());
        drawable = context.getResources().getDrawable(resId);

        holder.iconView.setImageDrawable(drawable);
        holder.titleText.setText(Utility.toTitleCase(policyType.getName()));
        // Start and end dates are shown as dd.MM.yyyy in UTC, joined by a dash; both must be
        // non-null, since formatDate has no null branch.
        holder.dateText.setText(formatDate(policyItem.getStartDate()) + " - " + formatDate(policyItem.getEndDate()));
        holder.policyNoText.setText(context.getResources().getString(R.string.policy_no) + policyItem.getPolicyNo());

        return convertView;
    }

    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    private class ViewHolder {
        TextView titleText, dateText, policyNoText;
        ImageView iconView;
    }
}
