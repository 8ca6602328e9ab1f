/*
 * Gson type token whose generic supertype lets Gson read JSON into a List of WallpaperResponse.
 */
package com.lanbelor.interior.navigation.wallpaper;

import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.model.WallpaperResponse;

import java.util.List;

public final class ApiWallpaperListType extends TypeToken<List<? extends WallpaperResponse>> {
}
