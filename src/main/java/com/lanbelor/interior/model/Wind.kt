package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as i73

/**
 * deg is an Int, gust and speed Doubles; none may be null.
 */
data class Wind(
    @field:i73("deg")
    val deg: Int,
    @field:i73("gust")
    val gust: Double,
    @field:i73("speed")
    val speed: Double
)
