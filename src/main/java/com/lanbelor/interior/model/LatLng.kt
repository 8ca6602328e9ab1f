/*
 * Immutable coordinate pair; as a data class, equality compares both values.
 */
package com.lanbelor.interior.model

data class LatLng(
    val latitude: Double,
    val longitude: Double
)
