/*
 * Captures List<SavedLocation> as a runtime Type, which requestCurrentGpsLocation passes to Gson.
 */
package com.lanbelor.interior;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

class GpsRequestListType extends TypeToken<List<SavedLocation>> {
    public GpsRequestListType() {}
}
