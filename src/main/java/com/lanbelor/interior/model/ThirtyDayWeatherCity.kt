package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * The place the 30-day forecast is for.
 */
data class ThirtyDayWeatherCity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("coord")
    val coord: LocationCoord,
    @SerializedName("country")
    val country: String,
    @SerializedName("population")
    val population: Int,
    @SerializedName("timezone")
    val timezone: Int
)
