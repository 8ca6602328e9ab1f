/*
 * Gson type token for List<SavedLocation>, keeping the generic element type at runtime.
 */
package com.lanbelor.interior.location;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class RemoveLocationListType extends TypeToken<List<SavedLocation>> {
}
