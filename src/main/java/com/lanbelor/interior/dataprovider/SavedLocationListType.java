/*
 * Gson type token that lets resolveLocation parse a JSON list of SavedLocation.
 */
package com.lanbelor.interior.dataprovider;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class SavedLocationListType extends TypeToken<List<? extends SavedLocation>> {
}
