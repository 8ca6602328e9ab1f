/*
 * Holds one forecast entry that Gson fills from JSON, with each property tied by SerializedName to
 * its key.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class WeatherData(
    @field:SerializedName("clouds")
    val clouds: Clouds,
    @field:SerializedName("dt")
    val dt: Int,
    @field:SerializedName("dt_txt")
    val dtTxt: String,
    @field:SerializedName("main")
    val main: ForecastMain,
    @field:SerializedName("pop")
    val pop: Double, // Probability of precipitation
    @field:SerializedName("rain")
    val rain: Rain,
    @field:SerializedName("sys")
    val sys: Sys,
    @field:SerializedName("visibility")
    val visibility: Int,
    @field:SerializedName("weather")
    val weather: List<Weather>,
    @field:SerializedName("wind")
    val wind: Wind
)
