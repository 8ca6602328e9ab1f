/*
 * A Gson TypeToken that captures List<SavedLocation> so Gson can restore typed location lists.
 */
package com.lanbelor.interior.location;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class SaveLocationListType extends TypeToken<List<SavedLocation>> {
}
