package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * The place a 5-day forecast is for; sunrise and sunset are epoch seconds.
 */
data class City(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("coord")
    val coord: LocationCoord,
    @field:SerializedName("country")
    val country: String,
    @field:SerializedName("timezone")
    val timezone: Int,
    @field:SerializedName("sunrise")
    val sunrise: Long,
    @field:SerializedName("sunset")
    val sunset: Long
)
