package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * Cloud cover in percent.
 */
data class Clouds(
    @field:SerializedName("all")
    val all: Int
)
