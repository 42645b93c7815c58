/*
 * Renders City items in a spinner by name, using the city_row layout for both the selected view
 * and the drop-down rows. Both overridden view methods reuse a recycled row and its tagged
 * ViewHolder when one is passed in, and otherwise inflate a new row and tag it, so each row is
 * looked up only once.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.models.City;

import java.util.List;

public class CityListAdapter extends ArrayAdapter {
    private Context context;

    public CityListAdapter(Context context, List data) {
        // Rows come from city_row, not from this layout, since getView and getDropDownView are
        // both overridden; each element is cast to City, so other types in the list would throw
        // ClassCastException.
        super(context, android.R.layout.simple_spinner_dropdown_item, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        City city = (City) getItem(position);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // The ViewHolder is stored as the tag on first inflation; the else branch relies on every
        // recycled row having been made here.
        if(view == null) {
            view = inflater.inflate(R.layout.city_row, null);
            holder = new ViewHolder();

            holder.titleText = (TextView) view.findViewById(R.id.cityTextView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.titleText.setText(city.getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        City city = (City) getItem(position);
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

        holder.titleText.setText(city.getName());
        return view;
    }

    private class ViewHolder {
        TextView titleText;
    }
}
