package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Property names differ from the JSON keys; each field annotation holds the snake_case key.
 */
data class Country(
    @field:JsonName("country_code") val countryCode: String,
    @field:JsonName("country_code_alpha_3") val countryCodeAlpha3: String,
    @field:JsonName("mapbox_id") val mapboxId: String,
    @field:JsonName("name") val name: String,
    @field:JsonName("wikidata_id") val wikidataId: String
)
