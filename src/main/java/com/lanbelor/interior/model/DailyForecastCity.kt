/*
 * Describes the city part of a daily forecast response, with its coordinates nested as a
 * DailyForecastCoord object rather than as flat latitude and longitude fields.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class DailyForecastCity(
    @field:SerializedName("coord") val coord: DailyForecastCoord,
    @field:SerializedName("country") val country: String,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("population") val population: Int,
    @field:SerializedName("timezone") val timezone: Int
)
