package com.lanbelor.interior;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

/**
 * Captures List<SavedLocation> for Gson; used when reading saved locations after a fix.
 */
class MainActivity$8 extends TypeToken<List<SavedLocation>> {
    public MainActivity$8() {}
}
