package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Both values are Double, so fractional coordinates are kept exactly as sent.
 */
data class DailyForecastCoord(
    @field:JsonName("lat") val lat: Double,
    @field:JsonName("lon") val lon: Double
)
