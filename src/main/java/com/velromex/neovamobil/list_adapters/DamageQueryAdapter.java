/*
 * Shows DamageQuery items as list rows, each with the query's name, its file number after a "Dosya
 * No: " prefix, and its date as dd.MM.yyyy. Only getView is overridden, and rows are reused
 * through a ViewHolder kept in each row's tag.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.list_items.DamageQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DamageQueryAdapter extends ArrayAdapter {
    private Context context;

    public DamageQueryAdapter(Context context, List data) {
        // simple_list_item_1 is never inflated for rows, since getView is overridden; elements are
        // cast to DamageQuery on bind.
        super(context, android.R.layout.simple_list_item_1, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DamageQuery damageQuery = (DamageQuery) getItem(position);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if(view == null) {
            view = inflater.inflate(R.layout.damage_query_list_row, null);

            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.nameTextView);
            holder.fileNoText = (TextView) view.findViewById(R.id.fileNoTextView);
            holder.dateText = (TextView) view.findViewById(R.id.dateTextView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameText.setText(damageQuery.getName());
        holder.fileNoText.setText("Dosya No: " + damageQuery.getFileNumber());

        holder.dateText.setText(formatDate(damageQuery.getDate()));

        return view;
    }

    /**
     * Formats in UTC, not the device zone, so the printed day is the UTC day; for instance, 01:00
     * local time on a device at UTC+3 is 22:00 UTC, so the previous day is shown.
     */
    private String formatDate(Date date) {
        Locale trLocale = new Locale("tr");
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", trLocale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(date);
    }

    private class ViewHolder {
        TextView nameText;
        TextView fileNoText;
        TextView dateText;
    }
}
