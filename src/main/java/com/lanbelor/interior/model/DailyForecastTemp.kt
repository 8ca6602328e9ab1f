package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Unlike DailyForecastFeelsLike, this also carries min and max beside the day parts.
 */
data class DailyForecastTemp(
    @field:JsonName("day") val day: Double,
    @field:JsonName("eve") val eve: Double,
    @field:JsonName("max") val max: Double,
    @field:JsonName("min") val min: Double,
    @field:JsonName("morn") val morn: Double,
    @field:JsonName("night") val night: Double
)
