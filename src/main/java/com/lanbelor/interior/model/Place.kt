package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Place entry from Mapbox data. The wikidata_id key maps to wikidataId.
 */
data class Place(
    @JsonName("mapbox_id")
    val mapboxId: String,
    @JsonName("name")
    val name: String,
    @JsonName("wikidata_id")
    val wikidataId: String
)
