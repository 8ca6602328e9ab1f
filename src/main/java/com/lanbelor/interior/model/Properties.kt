/*
 * Gson parses one JSON feature's properties into this class. It holds a list of doubles from bbox,
 * Context and Coordinates parsed as nested objects, and the address and name strings, each read
 * from the key in its annotation.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Properties(
    @SerializedName("bbox")
    val bbox: List<Double>,
    @SerializedName("context")
    val context: Context,
    @SerializedName("coordinates")
    val coordinates: Coordinates,
    @SerializedName("feature_type")
    val featureType: String,
    @SerializedName("full_address")
    val fullAddress: String,
    @SerializedName("mapbox_id")
    val mapboxId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("name_preferred")
    val namePreferred: String,
    @SerializedName("place_formatted")
    val placeFormatted: String
)
