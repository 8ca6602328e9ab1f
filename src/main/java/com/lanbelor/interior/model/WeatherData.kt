package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as i73

/**
 * All fields are non-null without defaults, so building an entry needs rain and every other value
 * present.
 */
data class WeatherData(
    @field:i73("clouds")
    val clouds: Clouds,
    @field:i73("dt")
    val dt: Int,
    @field:i73("dt_txt")
    val dtTxt: String,
    @field:i73("main")
    val main: ForecastMain,
    @field:i73("pop")
    val pop: Double, // Probability of precipitation
    @field:i73("rain")
    val rain: Rain,
    @field:i73("sys")
    val sys: Sys,
    @field:i73("visibility")
    val visibility: Int,
    @field:i73("weather")
    val weather: List<Weather>,
    @field:i73("wind")
    val wind: Wind
)
