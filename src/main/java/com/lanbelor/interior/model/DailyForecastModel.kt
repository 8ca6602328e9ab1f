/*
 * The outermost object Gson fills for a daily forecast response, holding city details, an Int cnt,
 * a String cod and a list of DailyWeatherData entries.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class DailyForecastModel(
    @field:SerializedName("city") val city: DailyForecastCity,
    @field:SerializedName("cnt") val cnt: Int,
    @field:SerializedName("cod") val cod: String,
    @field:SerializedName("list") val list: List<DailyWeatherData>,
    @field:SerializedName("message") val message: Double
)
