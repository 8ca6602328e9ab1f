package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * A weather condition of a forecast entry; icon is the provider's icon code.
 */
data class Weather(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("main")
    val main: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("icon")
    val icon: String
)
