package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Snake_case keys map to camelCase properties, for example grnd_level to grndLevel and temp_kf to
 * tempKf.
 */
data class ForecastMain(
    @JsonKey("feels_like")
    val feelsLike: Double,
    @JsonKey("grnd_level")
    val grndLevel: Int,
    @JsonKey("humidity")
    val humidity: Int,
    @JsonKey("pressure")
    val pressure: Int,
    @JsonKey("sea_level")
    val seaLevel: Int,
    @JsonKey("temp")
    val temp: Double,
    @JsonKey("temp_kf")
    val tempKf: Double,
    @JsonKey("temp_max")
    val tempMax: Double,
    @JsonKey("temp_min")
    val tempMin: Double
)
