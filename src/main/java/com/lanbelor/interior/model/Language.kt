/*
 * Holds one language choice; only isSelected is mutable, so it can toggle in place.
 */
package com.lanbelor.interior.model

data class Language(
    val flag: Int,
    val countryName: String,
    val countryCode: String,
    val country: String = "",
    var isSelected: Boolean = false
)
