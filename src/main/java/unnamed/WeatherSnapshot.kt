package unnamed

/**
 * The weather the ongoing notification last showed, stored as JSON under NOTIFICATION_TEMP so a
 * unit change can redraw it without fetching again. The temperature is the raw Celsius value.
 */
data class WeatherSnapshot(
    val description: String,
    val location: String,
    val temperature: Int,
    val iconCode: String
)
