package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as i73

/**
 * Cloud cover in percent.
 */
data class Clouds(
    @field:i73("all")
    val all: Int
)
