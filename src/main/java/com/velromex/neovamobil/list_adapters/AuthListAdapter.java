/*
 * Renders Auth items in a spinner, showing each item's name in a city_row layout in both the
 * closed spinner and its drop-down. getView and getDropDownView follow the same steps: they reuse
 * the recycled row if one is given, or else inflate a new row and keep its TextView in a
 * ViewHolder stored as the row's tag.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.models.Auth;

import java.util.List;

public class AuthListAdapter extends ArrayAdapter {
    private Context context;

    public AuthListAdapter(Context context, List data) {
        // The layout passed here is never used for rows, because both view methods are overridden;
        // every element is cast to Auth, so the list must hold only Auth objects.
        super(context, android.R.layout.simple_spinner_dropdown_item, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Auth auth = (Auth) getItem(position);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs once per
        // inflated row, not once per bind.
        if(view == null) {
            view = inflater.inflate(R.layout.city_row, null);
            holder = new ViewHolder();

            holder.titleText = (TextView) view.findViewById(R.id.cityTextView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.titleText.setText(auth.getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        Auth auth = (Auth) getItem(position);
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

        holder.titleText.setText(auth.getName());
        return view;
    }

    private class ViewHolder {
        TextView titleText;
    }
}
