package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Six temperature readings for one day. Nothing here enforces that min is at most max.
 */
data class Temp(
    @JsonName("day")
    val day: Double,
    @JsonName("eve")
    val eve: Double,
    @JsonName("max")
    val max: Double,
    @JsonName("min")
    val min: Double,
    @JsonName("morn")
    val morn: Double,
    @JsonName("night")
    val night: Double
)
