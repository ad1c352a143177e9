/*
 * Feeds server locations to a RecyclerView inside the picker dialog and supports search filtering.
 * It keeps the full list and a filtered list; the item count and binding read only the filtered
 * one, while LocationFilter reads the full list and swaps in a new filtered list. Tapping a row
 * dismisses the owning dialog and passes the row's position and location to the listener.
 */
package com.daldazo.freeusavpn.location;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldazo.freeusavpn.R;
import com.daldazo.freeusavpn.prefs.Preferences;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> implements Filterable {
    /**
     * Package-visible so LocationFilter can read the full list and replace the filtered one.
     */
    List<Location> locations;
    List<Location> filteredLocations;
    private final Context context;
    private final OnLocationClickListener listener;
    private final Dialog dialog;
    private final Preferences preferences;

    public LocationAdapter(Context context, List<Location> locations, OnLocationClickListener listener, Dialog dialog) {
        this.context = context;
        this.locations = locations;
        // Both fields start as the same list object, so every location is shown until a filter
        // runs.
        this.filteredLocations = locations;
        this.listener = listener;
        this.dialog = dialog;
        preferences = new Preferences(context);
    }

    @Override
    public int getItemCount() {
        return filteredLocations.size();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        Location location = filteredLocations.get(holder.getAdapterPosition());
        holder.countryName.setText(location.getName());

        // Glide loads the flag drawable id into the row's image view.
        Glide.with(context).load(location.getFlagResId()).into(holder.flag);

        // The click listener is set again on every bind, replacing the one left from the holder's
        // previous item. The position passed out is read at tap time and indexes the filtered
        // list: after typing "an", Japan sits at position 2 though it is index 7 in the full list.
        holder.itemView.setOnClickListener(view -> {
            // Dismissing before the callback means the activity updates its row with the dialog
            // already closed.
            dialog.dismiss();
            listener.onLocationClick(holder.getAdapterPosition(), location);
        });

    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loc_item, parent, false);
        return new LocationViewHolder(itemView);
    }

    @Override
    public Filter getFilter() {
        // A fresh filter is returned on each call, and each works on this adapter's fields.
        return new LocationFilter(this);
    }

    public interface OnLocationClickListener {
        void onLocationClick(int position, Location location);
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView countryName;
        private ImageView flag;

        LocationViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
            flag = itemView.findViewById(R.id.flag);
        }
    }
}
