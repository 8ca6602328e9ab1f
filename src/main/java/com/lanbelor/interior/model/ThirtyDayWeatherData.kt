package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One day of the 30-day climate forecast; temperatures are as the request's units give them.
 */
data class ThirtyDayWeatherData(
    @JsonName("dt")
    val dt: Long,
    @JsonName("sunrise")
    val sunrise: Long,
    @JsonName("sunset")
    val sunset: Long,
    @JsonName("temp")
    val temp: Temp,
    @JsonName("feels_like")
    val feelsLike: FeelsLike,
    @JsonName("pressure")
    val pressure: Int,
    @JsonName("humidity")
    val humidity: Int,
    @JsonName("weather")
    val weather: List<ThirtyDayWeather>,
    @JsonName("speed")
    val speed: Double,
    @JsonName("deg")
    val deg: Int,
    @JsonName("clouds")
    val clouds: Int,
    @JsonName("rain")
    val rain: Double
)
