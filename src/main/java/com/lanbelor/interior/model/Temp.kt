/*
 * Gson reads six temperature values as doubles from the keys day, eve, max, min, morn and night.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Temp(
    @SerializedName("day")
    val day: Double,
    @SerializedName("eve")
    val eve: Double,
    @SerializedName("max")
    val max: Double,
    @SerializedName("min")
    val min: Double,
    @SerializedName("morn")
    val morn: Double,
    @SerializedName("night")
    val night: Double
)
