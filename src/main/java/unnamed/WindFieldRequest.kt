package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * The wind over the radar's visible area (MultiSuspendLambda case 17 runs it on the IO dispatcher):
 * the current 10 m wind from Open-Meteo, the forecast host the app already uses (source is its
 * client), at a grid of points across the bounds in one request (comma-separated coordinates),
 * turned into u (eastward) and v (northward) m/s for the overlay, which interpolates between the
 * points. A failed answer throws, and the caller drops it. zoom is part of the caller's call; the
 * grid has a fixed size, so it is not needed here.
 */
class WindFieldRequest(
    @Suppress("UNUSED_PARAMETER") zoom: Double,
    private val north: Double,
    private val south: Double,
    private val west: Double,
    private val east: Double,
    private val source: WeatherApi,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> WindField {

    override suspend fun invoke(scope: CoroutineScope): WindField {
        // Row 0 is the northern edge, column 0 the western edge (the order WindField keeps).
        val lats = ArrayList<String>()
        val lons = ArrayList<String>()
        for (row in 0 until ROWS) for (col in 0 until COLUMNS) {
            lats.add((north - (north - south) * row / (ROWS - 1)).toString())
            // Longitudes past 180 (bounds across the antimeridian) are folded back into range.
            var lon = west + (east - west) * col / (COLUMNS - 1)
            if (lon > 180.0) lon -= 360.0
            lons.add(lon.toString())
        }
        val url = WeatherApi.forecastUrl.toHttpUrl().newBuilder()
            .addQueryParameter("latitude", lats.joinToString(","))
            .addQueryParameter("longitude", lons.joinToString(","))
            .addQueryParameter("current", "wind_speed_10m,wind_direction_10m")
            .addQueryParameter("wind_speed_unit", "ms")
        // The apikey goes with the same rule that picks the endpoint (as in WeatherApi).
        if ("YOUR_OPEN_METEO_API_KEY".isNotBlank()) url.addQueryParameter("apikey", "YOUR_OPEN_METEO_API_KEY")
        val body = source.httpClient.newCall(Request.Builder().url(url.build()).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("wind request HTTP " + response.code)
            response.body?.string() ?: throw IOException("wind request: empty body")
        }
        // Several places give an array of answers in request order; one place gives the object itself.
        val answers = if (body.trimStart().startsWith("[")) JSONArray(body) else JSONArray().put(JSONObject(body))
        val u = FloatArray(ROWS * COLUMNS)
        val v = FloatArray(ROWS * COLUMNS)
        for (i in 0 until ROWS * COLUMNS) {
            val current = answers.getJSONObject(i).getJSONObject("current")
            val speed = current.getDouble("wind_speed_10m")
            // The direction is where the wind comes from, so the components point the other way.
            val direction = Math.toRadians(current.getDouble("wind_direction_10m"))
            u[i] = (-speed * Math.sin(direction)).toFloat()
            v[i] = (-speed * Math.cos(direction)).toFloat()
        }
        return WindField(COLUMNS, ROWS, south, north, west, east, u, v)
    }

    private companion object {
        const val ROWS = 6
        const val COLUMNS = 6
    }
}
