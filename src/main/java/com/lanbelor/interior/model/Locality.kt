/*
 * Gson fills this immutable record from the JSON keys mapbox_id and name.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Locality(
    @SerializedName("mapbox_id")
    val mapboxId: String,
    @SerializedName("name")
    val name: String,
)
