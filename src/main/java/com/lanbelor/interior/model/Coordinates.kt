package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The point of a search result, as the properties give it.
 */
data class Coordinates(
    @JsonName("latitude")
    val latitude: Double,
    @JsonName("longitude")
    val longitude: Double
)
