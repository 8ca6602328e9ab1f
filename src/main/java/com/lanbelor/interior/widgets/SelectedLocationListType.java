/*
 * A Gson TypeToken that captures List<? extends SavedLocation>, so the element type survives
 * erasure during deserialization.
 */
package com.lanbelor.interior.widgets;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

public final class SelectedLocationListType extends TypeToken<List<? extends SavedLocation>> {
}
