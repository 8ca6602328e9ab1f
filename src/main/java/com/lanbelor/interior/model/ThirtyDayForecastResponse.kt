package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Nothing ties cnt to list.size. The code field is read as a String, not as a number.
 */
data class ThirtyDayForecastResponse(
    @JsonName("city")
    val city: ThirtyDayWeatherCity,
    @JsonName("cnt")
    val cnt: Int,
    @JsonName("cod")
    val code: String,
    @JsonName("list")
    val list: List<ThirtyDayWeatherData>,
    @JsonName("message")
    val message: Double
)
