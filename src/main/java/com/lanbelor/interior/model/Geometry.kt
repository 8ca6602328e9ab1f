package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Coordinates stay a plain list, in the order the JSON gives.
 */
data class Geometry(
    @JsonKey("coordinates")
    val coordinates: List<Double>,
    @JsonKey("type")
    val type: String
)
