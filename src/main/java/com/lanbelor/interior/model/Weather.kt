package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as i73

/**
 * A weather condition of a forecast entry; icon is the provider's icon code.
 */
data class Weather(
    @field:i73("id")
    val id: Int,
    @field:i73("main")
    val main: String,
    @field:i73("description")
    val description: String,
    @field:i73("icon")
    val icon: String
)
