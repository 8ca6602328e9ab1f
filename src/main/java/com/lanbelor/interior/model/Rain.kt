/*
 * Rain data. The JSON key "3h" is not a legal Kotlin name, so it maps to h.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Rain(
    @SerializedName("3h")
    val h: Double
)
