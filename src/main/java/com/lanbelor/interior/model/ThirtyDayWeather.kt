/*
 * One weather condition entry parsed by Gson: an integer id plus description, icon and main
 * strings under matching keys.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class ThirtyDayWeather(
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("main")
    val main: String
)
