/*
 * Holds the main block of one forecast entry: temperature, feels-like, minimum, maximum and
 * temp_kf as Doubles, with humidity, pressure and both level readings as Ints.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * A fractional value such as 1013.5 in an Int field makes Gson throw rather than round.
 */
data class ForecastMain(
    @SerializedName("feels_like")
    val feelsLike: Double,
    @SerializedName("grnd_level")
    val grndLevel: Int,
    @SerializedName("humidity")
    val humidity: Int,
    @SerializedName("pressure")
    val pressure: Int,
    @SerializedName("sea_level")
    val seaLevel: Int,
    @SerializedName("temp")
    val temp: Double,
    @SerializedName("temp_kf")
    val tempKf: Double,
    @SerializedName("temp_max")
    val tempMax: Double,
    @SerializedName("temp_min")
    val tempMin: Double
)
