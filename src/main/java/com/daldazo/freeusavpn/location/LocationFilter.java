/*
 * Filters the adapter's full location list by case-insensitive substring match on the name.
 * performFiltering builds the result without touching adapter state, and publishResults stores it
 * as the adapter's filtered list and refreshes the rows.
 */
package com.daldazo.freeusavpn.location;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class LocationFilter extends Filter {
    final LocationAdapter adapter;

    LocationFilter(LocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        List<Location> result;
        // Empty text restores the full list object itself rather than a copy.
        if (charString.isEmpty()) {
            result = adapter.locations;
        } else {
            ArrayList<Location> filteredList = new ArrayList<>();
            // Matches keep the full list's order: "KOR" lowercases to "kor", which is found in
            // "south korea", so only South Korea remains.
            for (Location row : adapter.locations) {

                // case-insensitive name match
                if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }

            result = filteredList;
        }

        // performFiltering runs on a worker thread, so only publishResults, on the UI thread,
        // assigns filteredLocations, right before notifying.
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The unchecked cast holds because performFiltering only ever puts a List of Location in
        // values.
        adapter.filteredLocations = (List<Location>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
