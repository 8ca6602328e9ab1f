/*
 * Holds one country record read from JSON, with Gson binding each String field to the key named in
 * its SerializedName annotation.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class Country(
    @field:SerializedName("country_code") val countryCode: String,
    @field:SerializedName("country_code_alpha_3") val countryCodeAlpha3: String,
    @field:SerializedName("mapbox_id") val mapboxId: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("wikidata_id") val wikidataId: String
)
