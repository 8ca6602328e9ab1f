package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as i73

/**
 * The place a 5-day forecast is for; sunrise and sunset are epoch seconds.
 */
data class City(
    @field:i73("id")
    val id: Int,
    @field:i73("name")
    val name: String,
    @field:i73("coord")
    val coord: LocationCoord,
    @field:i73("country")
    val country: String,
    @field:i73("timezone")
    val timezone: Int,
    @field:i73("sunrise")
    val sunrise: Long,
    @field:i73("sunset")
    val sunset: Long
)
