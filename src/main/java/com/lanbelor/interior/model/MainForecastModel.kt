package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only rain, weather and wind are nullable, so callers need to null-check just those three. The
 * other fields are declared non-null.
 */
data class MainForecastModel(
    @JsonKey(value = "base")
    val base: String,
    @JsonKey(value = "clouds")
    val clouds: Clouds,
    @JsonKey(value = "cod")
    val cod : Int ,
    @JsonKey(value = "coord")
    val coord: Coord,
    @JsonKey(value = "dt")
    val dt: Int,
    @JsonKey(value = "id")
    val id: Int,
    @JsonKey(value = "main")
    val main: Main,
    @JsonKey(value = "name")
    val name: String,
    @JsonKey(value = "rain")
    val rain: Rain?,
    @JsonKey(value = "sys")
    val sys: Sys,
    @JsonKey(value = "timezone")
    val timezone: Int,
    @JsonKey(value = "visibility")
    val visibility: Int,
    @JsonKey(value = "weather")
    val weather: List<Weather>?,
    @JsonKey(value = "wind")
    val wind: Wind?
) {
    data class Clouds(
        @JsonKey(value = "all")
        val all: Int
    )

    data class Coord(
        @JsonKey(value = "lat")
        val lat: Double,
        @JsonKey(value = "lon")
        val lon: Double
    )

    /**
     * The JsonKey values hold the snake_case keys. A property can be renamed freely, but the key
     * strings must stay exactly as they are.
     */
    data class Main(
        @JsonKey(value = "feels_like")
        val feelsLike: Double,
        @JsonKey(value = "grnd_level")
        val grndLevel: Int,
        @JsonKey(value = "humidity")
        val humidity: Int,
        @JsonKey(value = "pressure")
        val pressure: Int,
        @JsonKey(value = "sea_level")
        val seaLevel: Int,
        @JsonKey(value = "temp")
        val temp: Double,
        @JsonKey(value = "temp_max")
        val tempMax: Double,
        @JsonKey(value = "temp_min")
        val tempMin: Double
    )

    /**
     * The key "1h" is not a plain Kotlin identifier, so it is bound to h through JsonKey.
     */
    data class Rain(
        @JsonKey(value = "1h")
        val h: Double
    )

    data class Sys(
        @JsonKey(value = "country")
        val country: String,
        @JsonKey(value = "id")
        val id: Int,
        @JsonKey(value = "sunrise")
        val sunrise: Int,
        @JsonKey(value = "sunset")
        val sunset: Int,
        @JsonKey(value = "type")
        val type: Int
    )

    /**
     * These sit in a nullable list that may also be empty, so code must not assume a first entry
     * exists.
     */
    data class Weather(
        @JsonKey(value = "description")
        val description: String,
        @JsonKey(value = "icon")
        val icon: String,
        @JsonKey(value = "id")
        val id: Int,
        @JsonKey(value = "main")
        val main: String
    )

    data class Wind(
        @JsonKey(value = "deg")
        val deg: Int,
        @JsonKey(value = "gust")
        val gust: Double,
        @JsonKey(value = "speed")
        val speed: Double
    )
}
