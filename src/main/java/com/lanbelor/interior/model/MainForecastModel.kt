/*
 * Describes a weather JSON payload as one tree of Kotlin data classes for Gson. MainForecastModel
 * holds the top-level keys. Each nested class mirrors one JSON object, and weather is an array of
 * Weather items. SerializedName binds every property to its key, so the payload must match the key
 * strings, not the Kotlin names. Only rain, weather and wind are declared nullable.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * Values such as dt, timezone and visibility stay as plain Int and are not converted to time or
 * distance types here.
 */
data class MainForecastModel(
    @SerializedName(value = "base")
    val base: String,
    @SerializedName(value = "clouds")
    val clouds: Clouds,
    @SerializedName(value = "cod")
    val cod : Int ,
    @SerializedName(value = "coord")
    val coord: Coord,
    @SerializedName(value = "dt")
    val dt: Int,
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "main")
    val main: Main,
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "rain")
    val rain: Rain?,
    @SerializedName(value = "sys")
    val sys: Sys,
    @SerializedName(value = "timezone")
    val timezone: Int,
    @SerializedName(value = "visibility")
    val visibility: Int,
    @SerializedName(value = "weather")
    val weather: List<Weather>?,
    @SerializedName(value = "wind")
    val wind: Wind?
) {
    /**
     * Wraps the single key "all" of the clouds object.
     */
    data class Clouds(
        @SerializedName(value = "all")
        val all: Int
    )

    /**
     * Holds the lat and lon pair as Double.
     */
    data class Coord(
        @SerializedName(value = "lat")
        val lat: Double,
        @SerializedName(value = "lon")
        val lon: Double
    )

    /**
     * The SerializedName values hold the snake_case keys. A property can be renamed freely, but the key
     * strings must stay exactly as they are.
     */
    data class Main(
        @SerializedName(value = "feels_like")
        val feelsLike: Double,
        @SerializedName(value = "grnd_level")
        val grndLevel: Int,
        @SerializedName(value = "humidity")
        val humidity: Int,
        @SerializedName(value = "pressure")
        val pressure: Int,
        @SerializedName(value = "sea_level")
        val seaLevel: Int,
        @SerializedName(value = "temp")
        val temp: Double,
        @SerializedName(value = "temp_max")
        val tempMax: Double,
        @SerializedName(value = "temp_min")
        val tempMin: Double
    )

    /**
     * The key "1h" is not a plain Kotlin identifier, so it is bound to h through SerializedName.
     */
    data class Rain(
        @SerializedName(value = "1h")
        val h: Double
    )

    /**
     * The id here is read from the sys object's own "id" key, apart from the top-level id; sunrise
     * and sunset stay Int, like dt.
     */
    data class Sys(
        @SerializedName(value = "country")
        val country: String,
        @SerializedName(value = "id")
        val id: Int,
        @SerializedName(value = "sunrise")
        val sunrise: Int,
        @SerializedName(value = "sunset")
        val sunset: Int,
        @SerializedName(value = "type")
        val type: Int
    )

    /**
     * Maps one element of the weather array; its "main" key is a String, unlike the top-level Main
     * object.
     */
    data class Weather(
        @SerializedName(value = "description")
        val description: String,
        @SerializedName(value = "icon")
        val icon: String,
        @SerializedName(value = "id")
        val id: Int,
        @SerializedName(value = "main")
        val main: String
    )

    /**
     * The Wind object itself may be null, but its gust and speed are declared non-null Double.
     */
    data class Wind(
        @SerializedName(value = "deg")
        val deg: Int,
        @SerializedName(value = "gust")
        val gust: Double,
        @SerializedName(value = "speed")
        val speed: Double
    )
}
