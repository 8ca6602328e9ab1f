/*
 * Maps a district's JSON object onto three string properties through Gson key annotations.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class District(
    @SerializedName("mapbox_id")
    val mapboxId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("wikidata_id")
    val wikidataId: String
)
