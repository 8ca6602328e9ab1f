/*
 * A single weather condition entry whose Int id and String main, description and icon come from
 * the JSON keys of the same names.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class DailyForecastWeather(
    @field:SerializedName("description") val description: String,
    @field:SerializedName("icon") val icon: String,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("main") val main: String
)
