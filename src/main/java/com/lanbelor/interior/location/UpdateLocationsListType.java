/*
 * A Gson TypeToken for List<SavedLocation> that preserves the element type when converting JSON.
 */
package com.lanbelor.interior.location;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class UpdateLocationsListType extends TypeToken<List<SavedLocation>> {
}
