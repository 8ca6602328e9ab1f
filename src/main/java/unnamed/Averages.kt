package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date labels the daily widget shows: the clock's hour (12- or 24-hour as the user set it under
 * TIME_FORMAT_CODE_KEY, like the main screen's sun times) and a forecast day's short name.
 */
object Averages {
    @JvmStatic
    fun hourLabel(): String {
        val timeFormat = PreferenceStore.getInstance().prefs.getInt("TIME_FORMAT_CODE_KEY", 0)
        return SimpleDateFormat(if (timeFormat == 12) "hh" else "HH", Locale.getDefault()).format(Calendar.getInstance().time)
    }

    /** The weekday of an OWM day (dt in seconds), e.g. "Mon". */
    @JvmStatic
    fun formatDay(dt: Int): String = SimpleDateFormat("EEE", Locale.getDefault()).format(Date(dt * 1000L))
}
