/*
 * Holds the parsed form of an air-quality JSON payload for one coordinate, meant for Gson to fill
 * through the @SerializedName keys. AqmResponse is the root: an overall index and category, a
 * per-pollutant breakdown, raw concentrations, the coordinate and a translated category. Each
 * nested class maps one JSON object, so the nesting here must match the nesting in the payload.
 * The classes only carry values and contain no logic.
 */
package com.lanbelor.interior.model

import com.google.gson.annotations.SerializedName

data class AqmResponse(
    @SerializedName("aqi_breakdown")
    val aqiBreakdown: AqiBreakdown,
    @SerializedName("aqi_overall")
    val aqiOverall: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("components")
    val components: Components,
    @SerializedName("coord")
    val coord: Coord,
    @SerializedName("translated_category")
    val translatedCategory: TranslatedCategory
) {
    /**
     * Holds one object per pollutant: co, no2, o3, pm10, pm2_5 and so2. JSON key pm2_5 fills
     * property pm25. Components also has nh3 and no, which have no entry here.
     */
    data class AqiBreakdown(
        @SerializedName("co")
        val co: Co,
        @SerializedName("no2")
        val no2: No2,
        @SerializedName("o3")
        val o3: O3,
        @SerializedName("pm10")
        val pm10: Pm10,
        @SerializedName("pm2_5")
        val pm25: Pm25,
        @SerializedName("so2")
        val so2: So2
    ) {
        /**
         * Each of the six pollutant classes has the same five keys; unlike the root's snake_case
         * keys, the translated fields here use camelCase keys such as translatedDescription.
         */
        data class Co(
            @SerializedName("aqi")
            val aqi: Int,
            @SerializedName("category")
            val category: String,
            @SerializedName("translatedDescription")
            val translatedDescription: String,
            @SerializedName("translatedLevel")
            val translatedLevel: String,
            @SerializedName("value")
            val value: Double
        )

        /**
         * Same shape as Co; changing one pollutant class does not change the others, since they
         * are separate types.
         */
        data class No2(
            @SerializedName("aqi")
            val aqi: Int,
            @SerializedName("category")
            val category: String,
            @SerializedName("translatedDescription")
            val translatedDescription: String,
            @SerializedName("translatedLevel")
            val translatedLevel: String,
            @SerializedName("value")
            val value: Double
        )

        data class O3(
            @SerializedName("aqi")
            val aqi: Int,
            @SerializedName("category")
            val category: String,
            @SerializedName("translatedDescription")
            val translatedDescription: String,
            @SerializedName("translatedLevel")
            val translatedLevel: String,
            @SerializedName("value")
            val value: Double
        )

        data class Pm10(
            @SerializedName("aqi")
            val aqi: Int,
            @SerializedName("category")
            val category: String,
            @SerializedName("translatedDescription")
            val translatedDescription: String,
            @SerializedName("translatedLevel")
            val translatedLevel: String,
            @SerializedName("value")
            val value: Double
        )

        data class Pm25(
            @SerializedName("aqi")
            val aqi: Int,
            @SerializedName("category")
            val category: String,
            @SerializedName("translatedDescription")
            val translatedDescription: String,
            @SerializedName("translatedLevel")
            val translatedLevel: String,
            @SerializedName("value")
            val value: Double
        )

        data class So2(
            @SerializedName("aqi")
            val aqi: Int,
            @SerializedName("category")
            val category: String,
            @SerializedName("translatedDescription")
            val translatedDescription: String,
            @SerializedName("translatedLevel")
            val translatedLevel: String,
            @SerializedName("value")
            val value: Double
        )
    }

    /**
     * Holds plain concentration numbers for eight pollutants, with no index or category attached;
     * the pm2_5 key again maps to pm25.
     */
    data class Components(
        @SerializedName("co")
        val co: Double,
        @SerializedName("nh3")
        val nh3: Double,
        @SerializedName("no")
        val no: Double,
        @SerializedName("no2")
        val no2: Double,
        @SerializedName("o3")
        val o3: Double,
        @SerializedName("pm10")
        val pm10: Double,
        @SerializedName("pm2_5")
        val pm25: Double,
        @SerializedName("so2")
        val so2: Double
    )

    /**
     * Holds the lat and lon of the place the response describes, each read as a Double.
     */
    data class Coord(
        @SerializedName("lat")
        val lat: Double,
        @SerializedName("lon")
        val lon: Double
    )

    /**
     * Holds a description and a level as plain strings, read from the root's translated_category
     * object.
     */
    data class TranslatedCategory(
        @SerializedName("description")
        val description: String,
        @SerializedName("level")
        val level: String
    )
}
