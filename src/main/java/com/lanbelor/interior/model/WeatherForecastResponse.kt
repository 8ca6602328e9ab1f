/*
 * Outer forecast response: Gson turns the JSON array under "list" into WeatherData entries, beside
 * city, cnt and cod.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class WeatherForecastResponse(
    @field:SerializedName("city")
    val city: City,
    @field:SerializedName("cnt")
    val cnt: Int,
    @field:SerializedName("cod")
    val cod: String,
    @field:SerializedName("list")
    val list: List<WeatherData>,
)
