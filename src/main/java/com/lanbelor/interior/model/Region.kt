/*
 * Region record that Gson fills from the annotated snake_case keys. regionCode and regionCodeFull
 * read two separate keys.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("mapbox_id")
    val mapboxId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("region_code")
    val regionCode: String,
    @SerializedName("region_code_full")
    val regionCodeFull: String,
    @SerializedName("wikidata_id")
    val wikidataId: String
)
