/*
 * Gson reads the JSON keys lat and lon into this immutable coordinate pair.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class LocationCoord(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
)
