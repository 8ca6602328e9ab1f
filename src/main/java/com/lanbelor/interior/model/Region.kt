package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Keeps both the short regionCode and the longer regionCodeFull as separate strings.
 */
data class Region(
    @JsonName("mapbox_id")
    val mapboxId: String,
    @JsonName("name")
    val name: String,
    @JsonName("region_code")
    val regionCode: String,
    @JsonName("region_code_full")
    val regionCodeFull: String,
    @JsonName("wikidata_id")
    val wikidataId: String
)
