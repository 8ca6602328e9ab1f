/*
 * Place record that Gson fills from JSON, with each property bound to the snake_case key in its
 * annotation.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Place(
    @SerializedName("mapbox_id")
    val mapboxId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("wikidata_id")
    val wikidataId: String
)
