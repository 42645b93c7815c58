/*
 * Adapts a list of Model objects for a spinner, showing each model's name in both the closed view
 * and the dropdown. Both methods inflate the city_row layout and cache its text view in a
 * ViewHolder stored as the row's tag, so a recycled row is only refilled.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.models.Model;

import java.util.List;

/**
 * List adaptörü - models
 */
public class ModelListAdapter extends ArrayAdapter{
    private Context context;

    public ModelListAdapter(Context context, List models) {
        // The layout passed to the superclass is not used for display, since getView and
        // getDropDownView inflate their own rows.
        super(context, android.R.layout.simple_spinner_dropdown_item,models);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be Model instances, or this cast throws ClassCastException.
        Model model = (Model)getItem(position);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.city_row, null);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.cityTextView);
            convertView.setTag(holder);
        }

        else {
            // A recycled row already carries its holder, so no lookup by id is repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(model.getName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Model model = (Model)getItem(position);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.city_row, null);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.cityTextView);
            convertView.setTag(holder);
        }

        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(model.getName());

        return convertView;
    }

    private class ViewHolder {
        TextView titleText;
    }
}
