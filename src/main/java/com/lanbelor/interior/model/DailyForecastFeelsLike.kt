package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Same four day-part keys as DailyForecastTemp, which also adds min and max.
 */
data class DailyForecastFeelsLike(
    @field:JsonName("day") val day: Double,
    @field:JsonName("eve") val eve: Double,
    @field:JsonName("morn") val morn: Double,
    @field:JsonName("night") val night: Double
)
