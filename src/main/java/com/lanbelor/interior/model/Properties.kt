package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Feature properties. Nothing here checks the length or order of bbox. The context and coordinates
 * fields are nested objects, not strings.
 */
data class Properties(
    @JsonName("bbox")
    val bbox: List<Double>,
    @JsonName("context")
    val context: Context,
    @JsonName("coordinates")
    val coordinates: Coordinates,
    @JsonName("feature_type")
    val featureType: String,
    @JsonName("full_address")
    val fullAddress: String,
    @JsonName("mapbox_id")
    val mapboxId: String,
    @JsonName("name")
    val name: String,
    @JsonName("name_preferred")
    val namePreferred: String,
    @JsonName("place_formatted")
    val placeFormatted: String
)
