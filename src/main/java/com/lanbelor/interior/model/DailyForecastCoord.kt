/*
 * A latitude and longitude pair that Gson fills from the lat and lon keys.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class DailyForecastCoord(
    @field:SerializedName("lat") val lat: Double,
    @field:SerializedName("lon") val lon: Double
)
