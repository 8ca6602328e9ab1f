/*
 * Holds the List<SavedLocation> generic type through subclassing so Gson can rebuild typed lists.
 */
package com.lanbelor.interior;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.SavedLocation;

class MainActivityLocationListType extends TypeToken<List<SavedLocation>> {
    public MainActivityLocationListType() {}
}
