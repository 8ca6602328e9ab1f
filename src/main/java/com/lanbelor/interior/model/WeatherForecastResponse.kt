package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as i73

/**
 * cnt is stored as given and never checked against list's size.
 */
data class WeatherForecastResponse(
    @field:i73("city")
    val city: City,
    @field:i73("cnt")
    val cnt: Int,
    @field:i73("cod")
    val cod: String,
    @field:i73("list")
    val list: List<WeatherData>,
)
