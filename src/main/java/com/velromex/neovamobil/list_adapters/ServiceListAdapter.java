/*
 * Shows each Service as a row with its name and model, recycling rows through a ViewHolder stored
 * in the view's tag so that a reused row only gets its two texts replaced.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.models.Service;

import java.util.List;

/**
 * Anlaşmalı sanayi adaptörü.
 */
public class ServiceListAdapter extends ArrayAdapter {
    private Context context = null;

    public ServiceListAdapter(Context context, List services) {
        // simple_list_item_1 is passed to the superclass, but getView inflates service_row itself.
        super(context, android.R.layout.simple_list_item_1, services);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Items must be Service instances for this cast to succeed.
        Service service = (Service)getItem(position);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.service_row, null);
            holder = new ViewHolder();

            holder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
            holder.modelTextView = (TextView) convertView.findViewById(R.id.modelTextView);
            convertView.setTag(holder);
        }else {
            // A recycled row carries the holder set by the branch above, so no lookup by id is
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameTextView.setText(service.getName());
        holder.modelTextView.setText(service.getModel());

        return convertView;
    }
    private class ViewHolder {
        TextView nameTextView, modelTextView;
    }
}
