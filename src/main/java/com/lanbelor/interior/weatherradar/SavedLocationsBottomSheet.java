/*
 * Builds the radar screen's saved-location sheet from the stored JSON list. onCreateView asks
 * loadSavedLocations for the list, shows the empty label only when the list has no entries, and
 * adds one tappable text row per location in stored order.
 */
package com.lanbelor.interior.weatherradar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.lanbelor.interior.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.ResultHandler;
import unnamed.SavedLocation;
import unnamed.StringBuilderUtils;
import unnamed.ViewBinder;
import unnamed.WeatherRadarCallbacks;

/**
 * Lists the saved locations on the radar screen. Tapping one hands it to ResultHandler kind 16,
 * which moves the radar map there and closes the sheet.
 */
public final class SavedLocationsBottomSheet extends BottomSheetDialogFragment {
    public WeatherRadarCallbacks callbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.sheet_saved_locations, container, false);
        LinearLayout list = (LinearLayout) ViewBinder.find(R.id.savedLocationsList, view);
        TextView empty = (TextView) ViewBinder.find(R.id.savedLocationsEmptyTv, view);
        List<SavedLocation> locations = loadSavedLocations();
        empty.setVisibility(locations.isEmpty() ? View.VISIBLE : View.GONE);
        for (SavedLocation location : locations) {
            TextView row = (TextView) inflater.inflate(R.layout.item_saved_location_row, list, false);
            // A blank name falls back to the region, so a location saved without a name still gets
            // a label.
            row.setText(StringBuilderUtils.isBlank(location.name) ? location.region : location.name);
            // Each listener captures its own location, so a tap passes that row's entry and not
            // the last one in the loop.
            row.setOnClickListener(v -> new ResultHandler(this, 16).invoke(location));
            list.addView(row);
        }
        return view;
    }

    /** The saved list as stored; blank or unreadable JSON gives an empty list. */
    public final List<SavedLocation> loadSavedLocations() {
        String json = PreferenceStore.getInstance().getSavedLocationsJson();
        // The null check comes first so isBlank never sees null.
        if (json == null || StringBuilderUtils.isBlank(json)) {
            return new ArrayList<>();
        }
        try {
            List<SavedLocation> parsed = new Gson().fromJson(json,
                    new SavedLocationsSheetListType().getType());
            // Gson returns null for JSON that is the literal null. That case, and any parse
            // failure caught below such as JsonSyntaxException, gives a new empty list instead of
            // an error.
            return parsed != null ? parsed : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
