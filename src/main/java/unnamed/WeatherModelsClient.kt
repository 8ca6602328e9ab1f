package unnamed

import com.google.gson.annotations.SerializedName
import com.lanbelor.interior.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The weather-models service client (second-host.example/weather-models): WeatherFetchJob kind 1
 * asks it for the models that cover a place and keeps each answer for an hour in cache, keyed by
 * the place rounded to 0.25 degrees.
 */
class WeatherModelsClient {
    @JvmField
    val cache = LinkedHashMap<String, CachedModels>()

    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(12, TimeUnit.SECONDS).build()

    companion object {
        private val shared by lazy { WeatherModelsClient() }

        @JvmStatic
        fun getInstance(): WeatherModelsClient = shared
    }
}

/** One cached models answer and when (epoch ms) it was fetched. */
class CachedModels(@JvmField val timestamp: Long, @JvmField val models: List<*>)

/** The weather-models answer: {"models":[...]}. */
class WeatherModelsResponse(val models: List<AvailableModel>?)

/** One forecast model the service offers for the place. */
data class AvailableModel(
    val id: String,
    val name: String?,
    val provider: String?,
    @SerializedName("resolution_km") val resolutionKm: Double?,
    val coverage: String?
) {
    fun modelId(): String = id

    /** The model as a local provider of the data provider screen, described by its grid size. */
    fun toModel(): WeatherProvider = WeatherProvider(
        id, name ?: id, provider ?: "", "", id, R.drawable.ic_provider_icon,
        ProviderCoverage.LOCAL, resolutionKm?.let { "~$it km" } ?: "", 0.0, null, null, null
    )
}
