package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * One day of the 30-day climate forecast; temperatures are as the request's units give them.
 */
data class ThirtyDayWeatherData(
    @SerializedName("dt")
    val dt: Long,
    @SerializedName("sunrise")
    val sunrise: Long,
    @SerializedName("sunset")
    val sunset: Long,
    @SerializedName("temp")
    val temp: Temp,
    @SerializedName("feels_like")
    val feelsLike: FeelsLike,
    @SerializedName("pressure")
    val pressure: Int,
    @SerializedName("humidity")
    val humidity: Int,
    @SerializedName("weather")
    val weather: List<ThirtyDayWeather>,
    @SerializedName("speed")
    val speed: Double,
    @SerializedName("deg")
    val deg: Int,
    @SerializedName("clouds")
    val clouds: Int,
    @SerializedName("rain")
    val rain: Double
)
