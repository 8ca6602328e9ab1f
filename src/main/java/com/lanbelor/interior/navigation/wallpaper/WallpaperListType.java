/*
 * Gson type token that carries the List of WallpaperResponse element type Gson needs for
 * deserializing.
 */
package com.lanbelor.interior.navigation.wallpaper;

import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.model.WallpaperResponse;

import java.util.List;

public final class WallpaperListType extends TypeToken<List<? extends WallpaperResponse>> {
}
