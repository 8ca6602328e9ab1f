package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The places a search result lies in, from the country down; any level may be absent.
 */
data class Context(
    @JsonName("country")
    val country: Country?,
    @JsonName("region")
    val region: Region?,
    @JsonName("district")
    val district: District?,
    @JsonName("place")
    val place: Place?,
    @JsonName("locality")
    val locality: Locality?
)
