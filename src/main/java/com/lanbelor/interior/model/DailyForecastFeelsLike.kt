/*
 * Holds four Double readings keyed by time of day, which Gson fills from the day, eve, morn and
 * night keys.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class DailyForecastFeelsLike(
    @field:SerializedName("day") val day: Double,
    @field:SerializedName("eve") val eve: Double,
    @field:SerializedName("morn") val morn: Double,
    @field:SerializedName("night") val night: Double
)
