package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * One Double per period, each named after its JSON key.
 */
data class FeelsLike(
    @JsonKey("day")
    val day: Double,
    @JsonKey("eve")
    val eve: Double,
    @JsonKey("morn")
    val morn: Double,
    @JsonKey("night")
    val night: Double
)
