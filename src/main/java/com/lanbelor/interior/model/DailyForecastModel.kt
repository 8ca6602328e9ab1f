package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Top-level payload: city describes the location, and each list entry is a DailyWeatherData.
 */
data class DailyForecastModel(
    @field:JsonName("city") val city: DailyForecastCity,
    @field:JsonName("cnt") val cnt: Int,
    @field:JsonName("cod") val cod: String,
    @field:JsonName("list") val list: List<DailyWeatherData>,
    @field:JsonName("message") val message: Double
)
