/*
 * Holds one day's entry of a weather response; Gson maps snake_case keys such as feels_like onto
 * these properties, and nested temperature, feels-like and weather entries are parsed into their
 * own classes.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * dt, sunrise and sunset are Ints, so a JSON number outside Int range or with a fraction makes
 * Gson throw instead of truncating.
 */
data class DailyWeatherData(
    @SerializedName("clouds")
    val clouds: Int,
    @SerializedName("deg")
    val deg: Int,
    @SerializedName("dt")
    val dt: Int,
    @SerializedName("feels_like")
    val feelsLike: DailyForecastFeelsLike,
    @SerializedName("gust")
    val gust: Double,
    @SerializedName("humidity")
    val humidity: Int,
    @SerializedName("pressure")
    val pressure: Int,
    @SerializedName("speed")
    val speed: Double,
    @SerializedName("sunrise")
    val sunrise: Int,
    @SerializedName("sunset")
    val sunset: Int,
    @SerializedName("temp")
    val temp: DailyForecastTemp,
    @SerializedName("weather")
    val weather: List<DailyForecastWeather>
)
