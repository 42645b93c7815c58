/*
 * Renders County items in a spinner, writing each county's name into a city_row layout for the
 * closed spinner and for the drop-down. Both view methods share one pattern: they reuse a recycled
 * row and its tagged ViewHolder, or inflate the row, find its TextView once and store it as the
 * tag.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.models.County;

import java.util.List;

public class CountyListAdapter extends ArrayAdapter {
    private Context context;

    public CountyListAdapter(Context context, List data) {
        // The built-in layout given to super is not used for rows, because both view methods are
        // overridden; every element must be a County, because each is cast on bind.
        super(context, android.R.layout.simple_spinner_dropdown_item, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        County county = (County) getItem(position);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // Inflating only when no recycled row is passed keeps one ViewHolder per physical row, and
        // a recycled row gets its name overwritten below.
        if(view == null) {
            view = inflater.inflate(R.layout.city_row, null);
            holder = new ViewHolder();

            holder.titleText = (TextView) view.findViewById(R.id.cityTextView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.titleText.setText(county.getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        County county = (County) getItem(position);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if(view == null) {
            view = inflater.inflate(R.layout.city_row, null);
            holder = new ViewHolder();

            holder.titleText = (TextView) view.findViewById(R.id.cityTextView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.titleText.setText(county.getName());
        return view;
    }

    private class ViewHolder {
        TextView titleText;
    }
}
