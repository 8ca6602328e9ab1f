package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Read from the model's city key; coord holds this location's lat and lon.
 */
data class DailyForecastCity(
    @field:JsonName("coord") val coord: DailyForecastCoord,
    @field:JsonName("country") val country: String,
    @field:JsonName("id") val id: Int,
    @field:JsonName("name") val name: String,
    @field:JsonName("population") val population: Int,
    @field:JsonName("timezone") val timezone: Int
)
