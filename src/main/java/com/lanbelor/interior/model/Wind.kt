/*
 * Wind values that Gson fills from the deg, gust and speed JSON keys.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Wind(
    @field:SerializedName("deg")
    val deg: Int,
    @field:SerializedName("gust")
    val gust: Double,
    @field:SerializedName("speed")
    val speed: Double
)
