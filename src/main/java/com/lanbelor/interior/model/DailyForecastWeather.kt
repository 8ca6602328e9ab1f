package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each property takes its JSON key from the annotation on its backing field.
 */
data class DailyForecastWeather(
    @field:JsonName("description") val description: String,
    @field:JsonName("icon") val icon: String,
    @field:JsonName("id") val id: Int,
    @field:JsonName("main") val main: String
)
