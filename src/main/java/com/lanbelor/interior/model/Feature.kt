package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Geometry and properties are nested objects; id and type stay Strings.
 */
data class Feature(
    @JsonKey("geometry")
    val geometry: Geometry,
    @JsonKey("id")
    val id: String,
    @JsonKey("properties")
    val properties: Properties,
    @JsonKey("type")
    val type: String
)
