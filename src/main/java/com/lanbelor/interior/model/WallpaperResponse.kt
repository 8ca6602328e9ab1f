package com.lanbelor.interior.model

/**
 * One wallpaper of the server's list: the full picture, its thumbnail, and whether only premium
 * users may set it.
 */
data class WallpaperResponse(
    val id: Int = 0,
    val name: String = "",
    val url: String = "",
    val thumbUrl: String = "",
    val isPremium: Boolean = false
)
