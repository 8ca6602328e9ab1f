/*
 * Holds one feature of a GeoJSON-style response, pairing id and type strings with nested Geometry
 * and Properties objects.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("id")
    val id: String,
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("type")
    val type: String
)
