/*
 * Gson type token that carries the generic type List<SavedLocation> for deserializing a
 * saved-locations list.
 */
package com.lanbelor.interior.weatherradar;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class SavedLocationsSheetListType extends TypeToken<List<SavedLocation>> {
}
