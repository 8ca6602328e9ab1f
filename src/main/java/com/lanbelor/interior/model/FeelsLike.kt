/*
 * Holds four feels-like readings, one per part of the day, each parsed as a Double.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class FeelsLike(
    @SerializedName("day")
    val day: Double,
    @SerializedName("eve")
    val eve: Double,
    @SerializedName("morn")
    val morn: Double,
    @SerializedName("night")
    val night: Double
)
