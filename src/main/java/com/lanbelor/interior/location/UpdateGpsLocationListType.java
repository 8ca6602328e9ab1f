/*
 * Gson type token holding List<SavedLocation>, so its element type survives erasure.
 */
package com.lanbelor.interior.location;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class UpdateGpsLocationListType extends TypeToken<List<SavedLocation>> {
}
