/*
 * Fetches either weather data or a place name for one coordinate pair, as a Kotlin suspend lambda
 * that never actually suspends. A caller builds an instance with a context object, latitude,
 * longitude and task type. The coroutine runtime then calls create and invoke, or Kotlin code
 * calls run, and both paths end in invokeSuspend. That method picks a branch by task type, asks
 * the client for the named datasets and reads the JSON with lenient opt lookups, returning null
 * when a required piece is missing. All fields are final, so an instance carries nothing beyond
 * its constructor arguments.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.util.LruCache;

import com.lanbelor.interior.forecast.WeatherForecastActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import org.json.JSONObject;

/**
 * Coroutine body that loads one kind of weather data for a location, selected by taskType:
 * 0 current weather, 1 daily forecast, 2 hourly summary, 3 hourly list, otherwise the place name.
 */
public final class WeatherFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch of invokeSuspend: 0 to 3 are the weather branches, and any other value,
     * negative ones included, falls to the geocoding branch.
     */
    public final int taskType;
    /**
     * Cast differently per branch: branches 0 to 3 treat it as the weather client that offers
     * requestWeather, and the default branch treats it as the forecast activity handed to
     * Geocoder. An object of the wrong type makes the cast throw ClassCastException.
     */
    public final Object context;
    /**
     * Latitude and longitude go unchanged to requestWeather or to the Geocoder lookup; no range
     * check happens here.
     */
    public final double latitude;
    public final double longitude;

    /**
     * create also uses this constructor, to copy the captured values onto a new continuation.
     */
    public WeatherFetchTask(Object context, double latitude, double longitude, Continuation continuation, int taskType) {
        // Arity 2 matches the two arguments invoke receives: a receiver object and the
        // continuation.
        super(2, continuation);
        this.taskType = taskType;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Builds a fresh copy bound to the given continuation and carries over all four captured
     * values. The receiver argument is dropped, because no branch reads it.
     */
    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        return new WeatherFetchTask(this.context, this.latitude, this.longitude, continuation, this.taskType);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on its own new instance from create, so one lambda object can be invoked
        // many times. The second argument must be a Continuation or the cast throws.
        return ((WeatherFetchTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /** Runs the body at once (it never suspends), for the Kotlin callers that want the result directly. */
    public final Object run() {
        // Unit is passed as the resume value, so the throwOnFailure check at the top of
        // invokeSuspend lets it through.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Result. This must run before branches 2 and 3
        // reuse obj as their scan variable, because after that the original value is gone.
        ResultKt.throwOnFailure(obj);
        // Serves two branches: it is the geocoding result, staying empty when no address is found
        // or the lookup throws, and in branch 2 it holds the condition code that becomes the
        // description text.
        String str = "";
        switch (this.taskType) {
            // Current conditions: one request asks for current and daily data together, so the
            // first forecast day can supply today's high, low and precipitation.
            case 0: {
                AppleWeatherClient appleWeatherClient = (AppleWeatherClient) this.context;
                // The first argument is a comma-separated list of dataset names. A null response
                // leaves currentWeather null, and that null is returned.
                JSONObject weather = appleWeatherClient.requestWeather("currentWeather,forecastDaily", this.latitude, this.longitude);
                CurrentWeather currentWeather = null;
                if (weather != null) {
                    JSONObject current = weather.optJSONObject("currentWeather");
                    if (current != null) {
                        // NaN marks a missing temperature, so a current block without a numeric
                        // temperature yields null rather than a zeroed reading.
                        double temperature = current.optDouble("temperature", Double.NaN);
                        if (!Double.isNaN(temperature)) {
                            String conditionCode = current.optString("conditionCode", "");
                            // Wind speed and pressure default to 0 when absent, so a zero in the
                            // result can mean either a real zero or no data.
                            double windSpeed = current.optDouble("windSpeed", 0.0d);
                            double pressure = current.optDouble("pressure", 0.0d);
                            JSONObject forecastDaily = weather.optJSONObject("forecastDaily");
                            // Every link of this chain may be null. Without a first day, the high
                            // and low fall back to the current temperature and both precipitation
                            // values fall back to 0.
                            JSONArray days = forecastDaily != null ? forecastDaily.optJSONArray("days") : null;
                            JSONObject firstDay = days != null ? days.optJSONObject(0) : null;
                            double temperatureMax = firstDay != null ? firstDay.optDouble("temperatureMax", temperature) : temperature;
                            double temperatureMin = firstDay != null ? firstDay.optDouble("temperatureMin", temperature) : temperature;
                            double precipitationAmount = firstDay != null ? firstDay.optDouble("precipitationAmount", 0.0d) : 0.0d;
                            JSONObject daytimeForecast = null;
                            // The chance is read from the first day's daytimeForecast block. The
                            // assignment inside the condition fetches that block once and also
                            // guards against it being absent.
                            double precipitationChance = (firstDay == null || (daytimeForecast = firstDay.optJSONObject("daytimeForecast")) == null) ? 0.0d : daytimeForecast.optDouble("precipitationChance", 0.0d);
                            // roundToInt rounds ties upward, e.g. 21.5 gives 22 and -3.5 gives -3.
                            int roundedTemperature = MathKt.roundToInt(temperature);
                            int icon = AppleWeatherClient.conditionCodeToIcon(conditionCode);
                            // The chance is multiplied by 100 before rounding, so 0.35 becomes 35.
                            // precipitationAmount is the only value kept unrounded. Argument
                            // order: current temperature, icon, high, low, chance, amount, wind,
                            // pressure.
                            currentWeather = new CurrentWeather(roundedTemperature, icon, MathKt.roundToInt(temperatureMax), MathKt.roundToInt(temperatureMin), MathKt.roundToInt(precipitationChance * 100), precipitationAmount, MathKt.roundToInt(windSpeed), MathKt.roundToInt(pressure));
                        }
                    }
                }
                return currentWeather;
            }
            // Five-day forecast: the days array must hold at least five entries, and each of the
            // first five needs a numeric high and low, otherwise the branch returns null.
            case 1: {
                AppleWeatherClient appleWeatherClient = (AppleWeatherClient) this.context;
                JSONObject weather = appleWeatherClient.requestWeather("forecastDaily", this.latitude, this.longitude);
                DailyForecast dailyForecast = null;
                if (weather != null) {
                    JSONObject forecastDaily = weather.optJSONObject("forecastDaily");
                    if (forecastDaily != null) {
                        JSONArray days = forecastDaily.optJSONArray("days");
                        if (days != null && days.length() >= 5) {
                            int[] maxTemperatures = new int[5];
                            int[] minTemperatures = new int[5];
                            String[] dayLabels = new String[5];
                            // Labels start empty, so a day whose start time cannot be parsed shows
                            // a blank label instead of null.
                            for (int j = 0; j < 5; j++) {
                                dayLabels[j] = "";
                            }
                            int[] icons = new int[5];
                            // Today's date in the device's default zone. Each day's local start
                            // date is compared with it to find todayIndex.
                            LocalDate now = LocalDate.now();
                            int dayIndex = 0;
                            // Stays 0 when no day falls on today. If several did, the last match
                            // would win.
                            int todayIndex = 0;
                            // The loop exits by break in three ways. A missing day object or a NaN
                            // high or low leaves dailyForecast null. Only reaching dayIndex 5
                            // builds the result.
                            while (true) {
                                if (dayIndex < 5) {
                                    JSONObject day = days.optJSONObject(dayIndex);
                                    if (day == null) {
                                        break;
                                    }
                                    double temperatureMax = day.optDouble("temperatureMax", Double.NaN);
                                    double temperatureMin = day.optDouble("temperatureMin", Double.NaN);
                                    // One missing bound discards the whole forecast, not just that
                                    // day.
                                    if (Double.isNaN(temperatureMax) || Double.isNaN(temperatureMin)) {
                                        break;
                                    }
                                    maxTemperatures[dayIndex] = MathKt.roundToInt(temperatureMax);
                                    minTemperatures[dayIndex] = MathKt.roundToInt(temperatureMin);
                                    String conditionCode = day.optString("conditionCode", "");
                                    icons[dayIndex] = AppleWeatherClient.conditionCodeToIcon(conditionCode);
                                    // parseForecastStart may return null. That day still counts,
                                    // but it gets an empty label and can never be marked as today.
                                    Instant dayStart = AppleWeatherClient.parseForecastStart(day);
                                    // The instant is moved into the device's default zone before
                                    // taking the date, so a day starting just before midnight UTC
                                    // can land on the previous or next local date.
                                    LocalDate localDate = dayStart != null ? LocalDateTime.ofInstant(dayStart, ZoneId.systemDefault()).toLocalDate() : null;
                                    if (Intrinsics.areEqual(localDate, now)) {
                                        todayIndex = dayIndex;
                                    }
                                    if (localDate != null) {
                                        String dayName;
                                        // getValue numbers Monday 1 through Sunday 7, so the
                                        // default arm covers Sunday.
                                        switch (localDate.getDayOfWeek().getValue()) {
                                            case 1:
                                                dayName = "Mon";
                                                break;
                                            case 2:
                                                dayName = "Tue";
                                                break;
                                            case 3:
                                                dayName = "Wed";
                                                break;
                                            case 4:
                                                dayName = "Thu";
                                                break;
                                            case 5:
                                                dayName = "Fri";
                                                break;
                                            case 6:
                                                dayName = "Sat";
                                                break;
                                            default:
                                                dayName = "Sun";
                                                break;
                                        }
                                        // The short day name plus the day of the month, e.g. a
                                        // start on Friday the 14th gives Fri 14.
                                        dayLabels[dayIndex] = dayName + " " + localDate.getDayOfMonth();
                                    } else {
                                        dayLabels[dayIndex] = "";
                                    }
                                    dayIndex++;
                                } else {
                                    // The trailing 5 is the number of days filled, which matches
                                    // every array's size.
                                    dailyForecast = new DailyForecast(maxTemperatures, minTemperatures, dayLabels, todayIndex, icons, 5);
                                    break;
                                }
                            }
                        }
                    }
                }
                return dailyForecast;
            }
            // Hourly summary: eight samples three hours apart starting at the current hour,
            // spanning 21 hours, plus a text description of the second sample's condition.
            case 2: {
                AppleWeatherClient appleWeatherClient = (AppleWeatherClient) this.context;
                JSONObject weather = appleWeatherClient.requestWeather("forecastHourly", this.latitude, this.longitude);
                HourlyForecast hourlyForecast = null;
                if (weather != null) {
                    JSONObject forecastHourly = weather.optJSONObject("forecastHourly");
                    if (forecastHourly != null) {
                        JSONArray hours = forecastHourly.optJSONArray("hours");
                        if (hours != null) {
                            int length = hours.length();
                            // Truncated to the whole hour so that an entry starting at 14:00 still
                            // counts as current at 14:25.
                            LocalDateTime currentHour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
                            // first index whose start is not before the current hour
                            Iterator it = RangesKt.until(0, length).iterator();
                            // obj is reused as the loop variable. It ends holding the boxed index
                            // of the first match, or null once the range runs out. Entries that
                            // are null or lack a start time are skipped, not treated as matches.
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it.next();
                                JSONObject candidate = hours.optJSONObject(((Number) obj).intValue());
                                if (candidate != null) {
                                    Instant candidateStart = AppleWeatherClient.parseForecastStart(candidate);
                                    if (candidateStart != null && !LocalDateTime.ofInstant(candidateStart, ZoneId.systemDefault()).isBefore(currentHour)) {
                                        break;
                                    }
                                }
                            }
                            Integer startIndexValue = (Integer) obj;
                            // With no match, for instance when every entry is already in the past,
                            // sampling starts at index 0, so the samples may all lie in the past.
                            int startIndex = startIndexValue != null ? startIndexValue.intValue() : 0;
                            // The last sample sits 21 entries after the start, so that index must
                            // exist. With 48 entries, start 10 passes (31 < 48) and reads indices
                            // 10, 13, up to 31. Start 27 fails (48 is not below 48) and the branch
                            // returns null.
                            if (startIndex + 21 < length) {
                                int[] temperatures = new int[8];
                                String[] hourLabels = new String[8];
                                // Labels and icon codes are prefilled, but each slot is
                                // overwritten below, or the branch returns null before they are
                                // used.
                                int labelIndex = 0;
                                while (true) {
                                    if (labelIndex >= 8) {
                                        break;
                                    }
                                    hourLabels[labelIndex] = "";
                                    labelIndex++;
                                }
                                String[] iconCodes = new String[8];
                                for (int j = 0; j < 8; j++) {
                                    iconCodes[j] = "01d";
                                }
                                // Unlike branch 3, any bad sample aborts the whole summary. A
                                // missing entry, a NaN temperature or a missing start time returns
                                // null at once.
                                for (int slot = 0; slot < 8; slot++) {
                                    JSONObject hour = hours.optJSONObject((slot * 3) + startIndex);
                                    if (hour == null) {
                                        return null;
                                    }
                                    double temperature = hour.optDouble("temperature", Double.NaN);
                                    if (Double.isNaN(temperature)) {
                                        return null;
                                    }
                                    // Rounded like the other temperatures, ties going up.
                                    temperatures[slot] = MathKt.roundToInt(temperature);
                                    Instant hourStart = AppleWeatherClient.parseForecastStart(hour);
                                    if (hourStart == null) {
                                        return null;
                                    }
                                    // formatHour receives the hour of day, 0 to 23, in the
                                    // device's default zone.
                                    hourLabels[slot] = AppleWeatherClient.formatHour(LocalDateTime.ofInstant(hourStart, ZoneId.systemDefault()).getHour());
                                    String conditionCode = hour.optString("conditionCode", "");
                                    // An absent daylight flag counts as day. buildIconCode
                                    // receives the inverse, a night flag, so a missing flag gives
                                    // the day icon.
                                    boolean daylight = hour.optBoolean("daylight", true);
                                    LruCache iconCache = WeatherIconLoader.iconCache;
                                    iconCodes[slot] = WeatherIconLoader.buildIconCode(AppleWeatherClient.conditionCodeToIcon(conditionCode), !daylight);
                                    // Slot 1 is the entry three hours after the start. Its raw
                                    // condition code is kept for the description after the loop.
                                    if (slot == 1) {
                                        str = conditionCode;
                                    }
                                }
                                // Dispatches on the string's hash code and confirms each arm with
                                // equals, so a code that merely shares a hash falls to the dash.
                                // Any code not listed, including the empty default, also ends as
                                // an em dash.
                                switch(str.hashCode()) {
                                    case -2077379983:
                                        if (str.equals("Hurricane")) {
                                            str = "Hurricane";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -2065290307:
                                        if (str.equals("MostlyClear")) {
                                            // MostlyClear is shown with different wording, Mainly
                                            // Clear.
                                            str = "Mainly Clear";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -2032786008:
                                        if (str.equals("Flurries")) {
                                            str = "Flurries";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -1971448613:
                                        if (str.equals("HeavyRain")) {
                                            str = "Heavy Rain";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -1971406134:
                                        if (str.equals("HeavySnow")) {
                                            str = "Heavy Snow";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -1834639637:
                                        if (str.equals("MixedRainAndSnow")) {
                                            str = "Mixed Snow & Rain";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -1710645595:
                                        if (str.equals("Thunderstorm")) {
                                            str = "Thunderstorm";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -1350724058:
                                        if (str.equals("SnowShowers")) {
                                            str = "Snow Showers";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    // Several codes collapse onto one label. Both snow shower
                                    // codes read Snow Showers, and the two thunderstorm variants
                                    // read Thunderstorms.
                                    case -1281584567:
                                        if (str.equals("ScatteredSnowShowers")) {
                                            str = "Snow Showers";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -1039323533:
                                        if (str.equals("MixedRainAndSleet")) {
                                            str = "Sleet";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -950460288:
                                        if (str.equals("FreezingDrizzle")) {
                                            str = "Freezing Drizzle";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    // Blizzard shares the Heavy Snow label. Elsewhere IcePellets
                                    // reads Hail, Breezy reads Windy and BlowingSnow reads Snow.
                                    case -750023372:
                                        if (str.equals("Blizzard")) {
                                            str = "Heavy Snow";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -709811020:
                                        if (str.equals("Drizzle")) {
                                            str = "Drizzle";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -611278379:
                                        if (str.equals("IsolatedThunderstorms")) {
                                            str = "Thunderstorms";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -563017431:
                                        if (str.equals("Showers")) {
                                            str = "Showers";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case -472217851:
                                        if (str.equals("TropicalStorm")) {
                                            str = "Tropical Storm";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 72749:
                                        if (str.equals("Hot")) {
                                            str = "Hot";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2241532:
                                        if (str.equals("Hail")) {
                                            str = "Hail";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2242052:
                                        if (str.equals("Haze")) {
                                            str = "Haze";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2539444:
                                        if (str.equals("Rain")) {
                                            str = "Rain";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2581923:
                                        if (str.equals("Snow")) {
                                            str = "Snow";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 65193517:
                                        if (str.equals("Clear")) {
                                            str = "Clear Sky";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 68055568:
                                        if (str.equals("Foggy")) {
                                            str = "Fog";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 79969979:
                                        if (str.equals("Sleet")) {
                                            str = "Sleet";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 80009571:
                                        if (str.equals("Smoky")) {
                                            str = "Smoky";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 83583313:
                                        if (str.equals("Windy")) {
                                            str = "Windy";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 116796938:
                                        if (str.equals("MixedRainfall")) {
                                            str = "Mixed Rain";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 372103652:
                                        if (str.equals("PartlyCloudy")) {
                                            str = "Partly Cloudy";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 400826740:
                                        if (str.equals("MostlyCloudy")) {
                                            str = "Mostly Cloudy";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 527388469:
                                        if (str.equals("Tornado")) {
                                            str = "Tornado";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 528135633:
                                        if (str.equals("ScatteredThunderstorms")) {
                                            str = "Thunderstorms";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 900688484:
                                        if (str.equals("IcePellets")) {
                                            str = "Hail";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 1034499944:
                                        if (str.equals("FreezingRain")) {
                                            str = "Freezing Rain";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 1134366521:
                                        if (str.equals("SevereThunderstorm")) {
                                            str = "Thunderstorm";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 1232893282:
                                        // Shares the same label as MixedRainAndSnow, although the
                                        // code names sleet.
                                        if (str.equals("MixedSnowAndSleet")) {
                                            str = "Mixed Snow & Rain";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 1997915215:
                                        if (str.equals("Breezy")) {
                                            str = "Windy";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2021315844:
                                        if (str.equals("Cloudy")) {
                                            str = "Cloudy";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2033799586:
                                        if (str.equals("BlowingDust")) {
                                            str = "Blowing Dust";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2034239603:
                                        if (str.equals("BlowingSnow")) {
                                            str = "Snow";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2112552357:
                                        if (str.equals("Frigid")) {
                                            str = "Frigid";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    case 2137099980:
                                        if (str.equals("ScatteredShowers")) {
                                            str = "Showers";
                                            break;
                                        }
                                        str = "\u2014";
                                        break;
                                    // Any unlisted code, or one whose hash matches no arm, is
                                    // shown as an em dash.
                                    default:
                                        str = "\u2014";
                                        break;
                                }
                                // Built only after all eight slots succeed. It holds the
                                // temperatures, hour labels, description and icon codes, with
                                // every array holding eight entries.
                                HourlyForecast hourlyForecast2 = new HourlyForecast(temperatures, hourLabels, str, iconCodes);
                                hourlyForecast = hourlyForecast2;
                            }
                        }
                    }
                }
                return hourlyForecast;
            }
            // Detailed hourly list: up to 24 consecutive entries from the current hour, skipping
            // unusable entries instead of failing.
            case 3: {
                AppleWeatherClient appleWeatherClient = (AppleWeatherClient) this.context;
                JSONObject weather = appleWeatherClient.requestWeather("forecastHourly", this.latitude, this.longitude);
                HourlyForecastDetailed hourlyForecastDetailed = null;
                if (weather != null) {
                    JSONObject forecastHourly = weather.optJSONObject("forecastHourly");
                    if (forecastHourly != null) {
                        JSONArray hours = forecastHourly.optJSONArray("hours");
                        if (hours != null) {
                            int length = hours.length();
                            // Truncated to the whole hour, as in branch 2, so the entry for the
                            // hour already in progress is included.
                            LocalDateTime currentHour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
                            // first index whose start is not before the current hour
                            Iterator it = RangesKt.until(0, length).iterator();
                            // Same scan as in branch 2. obj ends as the boxed first matching
                            // index, or null, and in that case the start falls back to 0.
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it.next();
                                JSONObject candidate = hours.optJSONObject(((Number) obj).intValue());
                                if (candidate != null) {
                                    Instant candidateStart = AppleWeatherClient.parseForecastStart(candidate);
                                    if (candidateStart != null && !LocalDateTime.ofInstant(candidateStart, ZoneId.systemDefault()).isBefore(currentHour)) {
                                        break;
                                    }
                                }
                            }
                            Integer startIndexValue = (Integer) obj;
                            int startIndex = startIndexValue != null ? startIndexValue.intValue() : 0;
                            // Counts the entries from the start to the end, clamped to 0 through
                            // 24. For example, 30 entries with start 10 give 20, and 100 entries
                            // with start 5 give 24.
                            int count = length - startIndex;
                            if (count < 0) {
                                count = 0;
                            }
                            if (count > 24) {
                                count = 24;
                            }
                            // Zero only when nothing lies from the start onward, for example an
                            // empty hours array.
                            if (count == 0) {
                                return null;
                            }
                            ArrayList entries = new ArrayList(count);
                            // An entry that is null, has a NaN temperature or has no start time is
                            // skipped. The list can therefore be shorter than count and may have
                            // gaps in its hours.
                            for (int offset = 0; offset < count; offset++) {
                                JSONObject hour = hours.optJSONObject(startIndex + offset);
                                if (hour != null) {
                                    double temperature = hour.optDouble("temperature", Double.NaN);
                                    if (!Double.isNaN(temperature)) {
                                        Instant hourStart = AppleWeatherClient.parseForecastStart(hour);
                                        if (hourStart != null) {
                                            int hourOfDay = LocalDateTime.ofInstant(hourStart, ZoneId.systemDefault()).getHour();
                                            String conditionCode = hour.optString("conditionCode", "");
                                            boolean daylight = hour.optBoolean("daylight", true);
                                            // A missing chance counts as 0 percent.
                                            double precipitationChance = hour.optDouble("precipitationChance", 0.0d);
                                            String hourLabel = AppleWeatherClient.formatHour(hourOfDay);
                                            int roundedTemperature = MathKt.roundToInt(temperature);
                                            LruCache iconCache = WeatherIconLoader.iconCache;
                                            String iconCode = WeatherIconLoader.buildIconCode(AppleWeatherClient.conditionCodeToIcon(conditionCode), !daylight);
                                            // The chance becomes a whole percent, e.g. 0.42 gives
                                            // 42. Only the upper bound is enforced: a value
                                            // rounding to 101 is capped at 100, while a negative
                                            // value would pass through.
                                            entries.add(new HourlyEntry(hourLabel, roundedTemperature, iconCode, RangesKt.coerceAtMost(MathKt.roundToInt(precipitationChance * 100), 100)));
                                        }
                                    }
                                }
                            }
                            // If every entry was skipped, the result is null rather than an empty
                            // list.
                            if (!entries.isEmpty()) {
                                return new HourlyForecastDetailed(entries);
                            }
                            return null;
                        }
                    }
                }
                // Returned as null when the response, the forecastHourly block or the hours array
                // is missing.
                return hourlyForecastDetailed;
            }
            // Place name: reverse geocoding with the app's current locale. It returns the locality
            // and country code, e.g. Paris, FR, or only the country code when the address has no
            // locality.
            default: {
                WeatherForecastActivity weatherForecastActivity = (WeatherForecastActivity) this.context;
                try {
                    Geocoder geocoder = new Geocoder(weatherForecastActivity, AppUtils.currentLocale());
                    // The call runs synchronously and asks for at most one address. Only the first
                    // result is read.
                    List<Address> addresses = geocoder.getFromLocation(this.latitude, this.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address locationInfo = addresses.get(0);
                        String locality = locationInfo.getLocality();
                        // When the locality is present, the label joins it and the country code
                        // with a comma and a space.
                        str = locality != null ? locality + ", " + locationInfo.getCountryCode() : locationInfo.getCountryCode();
                    }
                } catch (Exception e) {
                    // Any exception is only logged, for example the I/O failure or out-of-range
                    // coordinate error that getFromLocation can raise. The result then stays the
                    // empty string.
                    Log.d("WeatherForecastActivity", "parsing exception");
                }
                // Empty when no address came back or the lookup threw.
                return str;
            }
        }
    }
}
