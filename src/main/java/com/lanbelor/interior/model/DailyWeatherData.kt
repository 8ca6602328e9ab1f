package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Here temp and feels_like are nested objects per period, unlike ForecastMain, where both are
 * single Doubles.
 */
data class DailyWeatherData(
    @JsonKey("clouds")
    val clouds: Int,
    @JsonKey("deg")
    val deg: Int,
    @JsonKey("dt")
    val dt: Int,
    @JsonKey("feels_like")
    val feelsLike: DailyForecastFeelsLike,
    @JsonKey("gust")
    val gust: Double,
    @JsonKey("humidity")
    val humidity: Int,
    @JsonKey("pressure")
    val pressure: Int,
    @JsonKey("speed")
    val speed: Double,
    @JsonKey("sunrise")
    val sunrise: Int,
    @JsonKey("sunset")
    val sunset: Int,
    @JsonKey("temp")
    val temp: DailyForecastTemp,
    @JsonKey("weather")
    val weather: List<DailyForecastWeather>
)
