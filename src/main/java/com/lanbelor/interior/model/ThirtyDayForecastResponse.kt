/*
 * Top-level forecast reply that Gson parses. The JSON key "cod" lands in code, "list" fills list
 * with ThirtyDayWeatherData items, and city parses as a nested object.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class ThirtyDayForecastResponse(
    @SerializedName("city")
    val city: ThirtyDayWeatherCity,
    @SerializedName("cnt")
    val cnt: Int,
    @SerializedName("cod")
    val code: String,
    @SerializedName("list")
    val list: List<ThirtyDayWeatherData>,
    @SerializedName("message")
    val message: Double
)
