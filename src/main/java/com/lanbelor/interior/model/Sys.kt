/*
 * Wraps the single JSON string under the key "pod" for Gson parsing.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Sys(
    @SerializedName("pod")
    val pod: String
)
