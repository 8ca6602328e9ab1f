/*
 * Gives onLocationReceived a runtime List<SavedLocation> type for Gson to read saved locations.
 */
package com.lanbelor.interior;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

class LocationFixListType extends TypeToken<List<SavedLocation>> {
    public LocationFixListType() {}
}
