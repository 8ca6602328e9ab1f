/*
 * Gson type token capturing List<SavedLocation>, giving Gson the full generic type.
 */
package com.lanbelor.interior.location;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class UpdateSelectedPositionListType extends TypeToken<List<SavedLocation>> {
}
