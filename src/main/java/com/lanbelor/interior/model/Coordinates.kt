package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * The point of a search result, as the properties give it.
 */
data class Coordinates(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
