package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All three keys map to non-null Strings, mapbox_id becoming mapboxId.
 */
data class District(
    @JsonKey("mapbox_id")
    val mapboxId: String,
    @JsonKey("name")
    val name: String,
    @JsonKey("wikidata_id")
    val wikidataId: String
)
