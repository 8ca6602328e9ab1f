/*
 * Holds six Double values parsed from JSON: the same day, eve, morn and night keys as
 * DailyForecastFeelsLike, plus max and min.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class DailyForecastTemp(
    @field:SerializedName("day") val day: Double,
    @field:SerializedName("eve") val eve: Double,
    @field:SerializedName("max") val max: Double,
    @field:SerializedName("min") val min: Double,
    @field:SerializedName("morn") val morn: Double,
    @field:SerializedName("night") val night: Double
)
