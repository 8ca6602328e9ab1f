package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

/**
 * The places a search result lies in, from the country down; any level may be absent.
 */
data class Context(
    @SerializedName("country")
    val country: Country?,
    @SerializedName("region")
    val region: Region?,
    @SerializedName("district")
    val district: District?,
    @SerializedName("place")
    val place: Place?,
    @SerializedName("locality")
    val locality: Locality?
)
