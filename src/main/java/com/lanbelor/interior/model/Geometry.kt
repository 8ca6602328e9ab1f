/*
 * Holds a geometry's type string and its coordinates as a list of Doubles.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("coordinates")
    val coordinates: List<Double>,
    @SerializedName("type")
    val type: String
)
