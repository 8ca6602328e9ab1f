package com.lanbelor.interior.model

import unnamed.JsonName

/**
 * The pod value stays a raw string, and nothing here checks which values are allowed.
 */
data class Sys(
    @JsonName("pod")
    val pod: String
)
