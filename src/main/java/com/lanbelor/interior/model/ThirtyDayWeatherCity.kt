package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The place the 30-day forecast is for.
 */
data class ThirtyDayWeatherCity(
    @JsonName("id")
    val id: Int,
    @JsonName("name")
    val name: String,
    @JsonName("coord")
    val coord: LocationCoord,
    @JsonName("country")
    val country: String,
    @JsonName("population")
    val population: Int,
    @JsonName("timezone")
    val timezone: Int
)
