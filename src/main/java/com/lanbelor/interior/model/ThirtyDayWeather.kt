package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * A weather condition: a numeric id, text labels, and an icon string kept as it is.
 */
data class ThirtyDayWeather(
    @JsonName("description")
    val description: String,
    @JsonName("icon")
    val icon: String,
    @JsonName("id")
    val id: Int,
    @JsonName("main")
    val main: String
)
