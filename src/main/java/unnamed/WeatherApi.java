/*
 * Fetches Open-Meteo forecasts over OkHttp and turns the JSON into the app's weather models.
 * fetchCurrent, fetchDaily, fetchHourly and fetchHourlyList each build one request through
 * fetchModel and pass the body to a matching parser, turning network and JSON errors into null.
 * fetchClientCurrent builds its own request and returns an OpenMeteoResult. All network calls
 * share the one client held by the lazily created instance from Companion.getInstance. The parsers
 * read only the first entry of daily arrays, or a window of hourly entries starting at the current
 * hour at the location, and return null when needed fields are missing.
 */
package unnamed;

import android.util.LruCache;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.io.CloseableKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherApi {
   /**
    * Written only inside the synchronized block of Companion.getInstance; volatile so that a
    * thread reading it outside the lock sees a fully built instance.
    */
   public static volatile WeatherApi instance;
   public static final WeatherCache cache = new WeatherCache();
   /**
    * Chosen once when the class loads. With a non-blank key string the customer endpoint is used,
    * and each request builder then also sends that key as apikey.
    */
   public static final String forecastUrl = !StringsKt.isBlank("YOUR_OPEN_METEO_API_KEY") ? "https://customer-api.open-meteo.com/v1/forecast" : "https://api.open-meteo.com/v1/forecast";
   public final OkHttpClient httpClient;
   public final DateTimeFormatter dateTimeFormatter;

   /**
    * A connect may take at most 8 seconds and each read 12. Since the shared instance builds this
    * client only once, every request reuses the same client and its connection pool.
    */
   public WeatherApi() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.connectTimeout(8L, TimeUnit.SECONDS);
      builder.readTimeout(12L, TimeUnit.SECONDS);
      this.httpClient = builder.build();
      // Reads the zone-less time strings of the responses; toEpochSeconds and both hourly parsers
      // parse with it.
      DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
      this.dateTimeFormatter = formatter;
   }

   /**
    * Asks for current conditions plus today's sunrise and sunset in one blocking call. Network
    * errors propagate as IOException. An unsuccessful answer, a missing body, or data without a
    * numeric temperature gives null.
    */
   public static final OpenMeteoResult fetchClientCurrent(WeatherApi api, double latitude, double longitude, String models) throws IOException, JSONException {
      String baseUrl = forecastUrl;
      HttpUrl.Builder builder = HttpUrl.get(baseUrl).newBuilder();
      builder.addQueryParameter("latitude", String.valueOf(latitude));
      builder.addQueryParameter("longitude", String.valueOf(longitude));
      builder.addQueryParameter("current", "temperature_2m,apparent_temperature,relative_humidity_2m,weather_code,wind_speed_10m,surface_pressure,is_day");
      builder.addQueryParameter("daily", "sunrise,sunset");
      builder.addQueryParameter("models", models);
      // Only one day is requested, so each daily array is read at its first entry only.
      builder.addQueryParameter("forecast_days", "1");
      builder.addQueryParameter("wind_speed_unit", "kmh");
      builder.addQueryParameter("timezone", "auto");
      // Uses the same key check as forecastUrl, so the key is sent exactly when the customer
      // endpoint is the target.
      if (!StringsKt.isBlank("YOUR_OPEN_METEO_API_KEY")) {
         builder.addQueryParameter("apikey", "YOUR_OPEN_METEO_API_KEY");
      }

      HttpUrl url = builder.build();
      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.url(url);
      requestBuilder.get();
      Request request = requestBuilder.build();
      OkHttpClient client = api.httpClient;
      Response response = client.newCall(request).execute();
      // Leaving this block by break means the answer is unusable: the response is closed below and
      // null is returned without parsing.
      failed: {
         String body;
         try {
            if (!response.isSuccessful()) {
               break failed;
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
               break failed;
            }

            body = responseBody.string();
            if (body == null) {
               break failed;
            }
         } catch (Throwable e) {
            // An exception while checking or reading the body closes the response, with the error
            // kept attached, and is rethrown to the caller.
            try {
               throw e;
            } finally {
               CloseableKt.closeFinally(response, e);
            }
         }

         // The body is already read into a string, so the response can be closed before parsing;
         // malformed JSON then throws JSONException.
         response.close();
         JSONObject root = new JSONObject(body);
         JSONObject current = root.optJSONObject("current");
         if (current != null) {
            JSONObject daily = root.optJSONObject("daily");
            if (daily != null) {
               // NaN as the default marks a missing temperature, the one field whose absence
               // rejects the whole result.
               double temperature = current.optDouble("temperature_2m", Double.NaN);
               if (!Double.isNaN(temperature)) {
                  // Missing values fall back as follows: feels-like to the actual temperature;
                  // humidity, wind, pressure and weather code to 0; and the day flag to day.
                  double feelsLike = current.optDouble("apparent_temperature", temperature);
                  int humidity = current.optInt("relative_humidity_2m", 0);
                  double windSpeed = current.optDouble("wind_speed_10m", 0.0);
                  double pressure = current.optDouble("surface_pressure", 0.0);
                  int weatherCode = current.optInt("weather_code", 0);
                  boolean isDay = current.optInt("is_day", 1) == 1;
                  JSONArray sunriseArray = daily.optJSONArray("sunrise");
                  String sunset = "";
                  String sunrise;
                  // Only the first sunrise is used. A missing array or element gives an empty
                  // string, which toEpochSeconds turns into 0.
                  if (sunriseArray == null || (sunrise = sunriseArray.optString(0, "")) == null) {
                     sunrise = "";
                  }

                  // The zone-less time is read in the device zone, not the location's, to get
                  // epoch seconds.
                  long sunriseEpoch = api.toEpochSeconds(sunrise);
                  JSONArray sunsetArray = daily.optJSONArray("sunset");
                  if (sunsetArray != null) {
                     String value = sunsetArray.optString(0, "");
                     if (value != null) {
                        sunset = value;
                     }
                  }

                  // Sunset is read the same way as sunrise. On the next line, a wind of 18 km/h
                  // becomes 18 / 3.6 = 5.0 m/s.
                  long sunsetEpoch = api.toEpochSeconds(sunset);
                  // wind speed arrives in km/h and is passed on in m/s
                  return new OpenMeteoResult(temperature, feelsLike, pressure, windSpeed / 3.6, humidity, weatherCode, sunriseEpoch, sunsetEpoch, isDay);
               }
            }
         }

         // Reached when current, daily or the temperature is missing.
         return null;
      }

      response.close();
      return null;
   }

   /**
    * Builds the summary from current values and today's daily values. Malformed text throws
    * JSONException. A missing current object, daily object, temperature, or first max or min gives
    * null.
    */
   public static final CurrentWeather parseSummary(WeatherApi api, String json) throws JSONException {
      JSONObject root = new JSONObject(json);
      JSONObject current = root.optJSONObject("current");
      if (current != null) {
         JSONObject daily = root.optJSONObject("daily");
         if (daily != null) {
            double temperature = current.optDouble("temperature_2m", Double.NaN);
            int weatherCode = current.optInt("weather_code", 0);
            double windSpeed = current.optDouble("wind_speed_10m", Double.NaN);
            double pressure = current.optDouble("surface_pressure", Double.NaN);
            if (!Double.isNaN(temperature)) {
               JSONArray maxArray = daily.optJSONArray("temperature_2m_max");
               JSONArray minArray = daily.optJSONArray("temperature_2m_min");
               JSONArray precipitationArray = daily.optJSONArray("precipitation_sum");
               JSONArray probabilityArray = daily.optJSONArray("precipitation_probability_max");
               // Only index 0, today, of each daily array is read; precipitation amount and
               // probability default to 0 when absent.
               double max = maxArray != null ? maxArray.optDouble(0, Double.NaN) : Double.NaN;
               double min = minArray != null ? minArray.optDouble(0, Double.NaN) : Double.NaN;
               double precipitation = precipitationArray != null ? precipitationArray.optDouble(0, 0.0) : 0.0;
               double probability = probabilityArray != null ? probabilityArray.optDouble(0, 0.0) : 0.0;
               if (!Double.isNaN(max) && !Double.isNaN(min)) {
                  // roundToInt rounds ties toward positive infinity, so 21.5 gives 22 and -2.5
                  // gives -2. Precipitation stays fractional, and a missing wind or pressure
                  // becomes 0.
                  return new CurrentWeather(MathKt.roundToInt(temperature), weatherCode, MathKt.roundToInt(max), MathKt.roundToInt(min), MathKt.roundToInt(probability), precipitation,
                        Double.isNaN(windSpeed) ? 0 : MathKt.roundToInt(windSpeed),
                        !Double.isNaN(pressure) ? MathKt.roundToInt(pressure) : 0);
               }
            }
         }
      }

      return null;
   }

   /**
    * Builds per-day highs, lows, labels and codes. The arrays get one slot for every date, but
    * only the leading run of days with both temperatures is filled and counted. Any exception,
    * including a JSONException from malformed text, leaves unchanged through sneakyThrow.
    */
   public static final DailyForecast parseDaily(WeatherApi api, String json) {
      try {
         JSONObject daily = new JSONObject(json).optJSONObject("daily");
         if (daily != null) {
            // The time, max and min arrays are all required; missing any of them gives null.
            JSONArray dates = daily.optJSONArray("time");
            if (dates != null) {
               JSONArray maxTemps = daily.optJSONArray("temperature_2m_max");
               if (maxTemps != null) {
                  JSONArray minTemps = daily.optJSONArray("temperature_2m_min");
                  if (minTemps != null) {
                     // The weather codes are optional; without the array every stored code is 0.
                     JSONArray codes = daily.optJSONArray("weather_code");
                     // length comes from the dates alone. A shorter temperature array reads as NaN
                     // past its end, which ends the complete run there.
                     int length = dates.length();
                     if (length != 0) {
                        int[] highs = new int[length];
                        int[] lows = new int[length];
                        String[] labels = new String[length];
                        for (int i = 0; i < length; i++) {
                           labels[i] = "";
                        }

                        int[] weatherCodes = new int[length];
                        // Today comes from the device clock and zone. The index of the matching
                        // date, else 0, is passed on as todayIndex.
                        LocalDate today = LocalDate.now();
                        // temperatures are only taken up to the first day with missing values
                        boolean complete = true;
                        // count ends one past the last day of the leading complete run. With highs
                        // 20, NaN, 18 it is 1, and the third day stays 0 in every value array.
                        int count = 0;
                        int todayIndex = 0;
                        for (int index = 0; index < length; index++) {
                           double high = maxTemps.optDouble(index, Double.NaN);
                           double low = minTemps.optDouble(index, Double.NaN);
                           if (!Double.isNaN(high) && !Double.isNaN(low)) {
                              if (complete) {
                                 count = index + 1;
                                 highs[index] = MathKt.roundToInt(high);
                                 lows[index] = MathKt.roundToInt(low);
                                 weatherCodes[index] = codes != null ? codes.optInt(index, 0) : 0;
                              }
                           } else {
                              complete = false;
                           }

                           // Labels are built for every date, even after the complete run ends. A
                           // missing date, or one that does not parse as an ISO date, gets an
                           // empty label.
                           Object parsed;
                           try {
                              parsed = LocalDate.parse(dates.getString(index));
                           } catch (Throwable e) {
                              parsed = new ThrowableResult(e);
                           }

                           if (parsed instanceof ThrowableResult) {
                              parsed = null;
                           }

                           LocalDate date = (LocalDate) parsed;
                           String label;
                           if (date != null) {
                              // If the same date appears more than once, the last index wins.
                              if (date.equals(today)) {
                                 todayIndex = index;
                              }

                              String dayName;
                              // ISO day numbers run from Monday 1 to Sunday 7, so the default case
                              // covers only Sunday. A Friday on the 14th gets the label Fri 14.
                              switch (date.getDayOfWeek().getValue()) {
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

                              label = dayName + " " + date.getDayOfMonth();
                           } else {
                              label = "";
                           }

                           labels[index] = label;
                        }

                        // A first entry without both temperatures gives count 0, and so null.
                        return count == 0 ? null : new DailyForecast(highs, lows, labels, todayIndex, weatherCodes, count);
                     }
                  }
               }
            }
         }

         return null;
      } catch (Throwable thrown) {
         // The Throwable is rethrown as it is, checked or not, even though the method declares no
         // exceptions.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Picks eight readings three hours apart, starting at the current hour at the location. Missing
    * arrays, too few entries after the start, or a missing temperature in any slot give null. JSON
    * or time-parse errors in the chosen slots propagate.
    */
   public static final HourlyForecast parseThreeHourly(WeatherApi api, String json) throws JSONException {
      DateTimeFormatter formatter = api.dateTimeFormatter;
      JSONObject root = new JSONObject(json);
      JSONObject hourly = root.optJSONObject("hourly");
      if (hourly != null) {
         JSONArray times = hourly.optJSONArray("time");
         if (times != null) {
            JSONArray temperatures = hourly.optJSONArray("temperature_2m");
            if (temperatures != null) {
               JSONArray codes = hourly.optJSONArray("weather_code");
               if (codes != null) {
                  // is_day is optional; without it every slot counts as day.
                  JSONArray dayFlags = hourly.optJSONArray("is_day");
                  int length = times.length();
                  if (length != 0) {
                     // first entry that is not before the current hour at the location
                     LocalDateTime now = currentLocalTime(root).truncatedTo(ChronoUnit.HOURS);
                     // Scans forward and skips entries whose time fails to parse, stopping at the
                     // first time at or after now. found keeps that index as an Integer, or null
                     // if no entry qualifies.
                     Iterator iterator = RangesKt.until(0, length).iterator();
                     Object found;
                     LocalDateTime time;
                     do {
                        Iterator range = iterator;
                        if (!range.hasNext()) {
                           found = null;
                           break;
                        }

                        found = range.next();
                        int index = ((Number) found).intValue();
                        Object parsed;
                        try {
                           parsed = LocalDateTime.parse(times.getString(index), formatter);
                        } catch (Throwable e) {
                           parsed = new ThrowableResult(e);
                        }

                        if (parsed instanceof ThrowableResult) {
                           parsed = null;
                        }

                        time = (LocalDateTime) parsed;
                     } while (time == null || time.isBefore(now));

                     // If every entry lies in the past or fails to parse, the window starts at the
                     // first entry.
                     Integer startIndex = (Integer) found;
                     int start;
                     if (startIndex != null) {
                        start = startIndex;
                     } else {
                        start = 0;
                     }

                     // eight slots, three hours apart
                     if (start + 21 < length) {
                        // The last slot is start + 21, so that index must exist. With 120 entries,
                        // start can be at most 98; a start of 100 gives null.
                        int[] temps = new int[8];
                        String[] hours = new String[8];
                        for (int i = 0; i < 8; i++) {
                           hours[i] = "";
                        }

                        int[] weatherCodes = new int[8];
                        String[] icons = new String[8];
                        for (int i = 0; i < 8; i++) {
                           icons[i] = "01d";
                        }

                        for (int i = 0; i < 8; i++) {
                           // For example, start 10 reads indexes 10, 13, 16 and so on, up to 31.
                           int index = i * 3 + start;
                           double temperature = temperatures.optDouble(index, Double.NaN);
                           // One missing temperature in any slot rejects the whole forecast rather
                           // than leaving a gap.
                           if (Double.isNaN(temperature)) {
                              return null;
                           }

                           temps[i] = MathKt.roundToInt(temperature);
                           // Unlike the search above, this parse is unguarded, so a bad time
                           // string here throws DateTimeParseException.
                           hours[i] = formatHour(LocalDateTime.parse(times.getString(index), formatter).getHour());
                           // A missing code is kept as -1 for the summary choice below, while the
                           // icon is built from 0.
                           int code = codes.optInt(index, -1);
                           weatherCodes[i] = code;
                           boolean isNight = true;
                           // A day flag of 0 marks night; any other value, or a missing flag,
                           // counts as day.
                           if ((dayFlags != null ? dayFlags.optInt(index, 1) : 1) != 0) {
                              isNight = false;
                           }

                           LruCache iconCache = WeatherIconLoader.iconCache;
                           if (code < 0) {
                              code = 0;
                           }

                           icons[i] = WeatherIconLoader.buildIconCode(code, isNight);
                        }

                        // the summary uses the first valid code after the current slot
                        ArrayList list = new ArrayList(7);
                        // Slot 0 is left out so that the summary describes the coming hours. For
                        // example, codes 3, -1, 61 in slots 0 to 2 pick 61, Rain.
                        for (int i = 1; i < 8; i++) {
                           list.add(Integer.valueOf(weatherCodes[i]));
                        }

                        Integer firstValid = null;
                        int size = list.size();
                        int i = 0;
                        while (i < size) {
                           Object code = list.get(i);
                           i++;
                           if (((Number) code).intValue() >= 0) {
                              firstValid = (Integer) code;
                              break;
                           }
                        }

                        int summaryCode;
                        if (firstValid != null) {
                           summaryCode = firstValid;
                        } else {
                           // With no valid code among slots 1 to 7, slot 0's code is used, and
                           // that code can itself be -1.
                           summaryCode = weatherCodes[0];
                        }

                        String description;
                        // Uses WMO weather codes as reported by Open-Meteo. Any code not listed,
                        // including -1, shows an em dash.
                        switch (summaryCode) {
                           case 0:
                              description = "Clear Sky";
                              break;
                           case 1:
                              description = "Mainly Clear";
                              break;
                           case 2:
                              description = "Partly Cloudy";
                              break;
                           case 3:
                              description = "Overcast";
                              break;
                           case 45:
                           case 48:
                              description = "Fog";
                              break;
                           case 51:
                           case 53:
                           case 55:
                              description = "Drizzle";
                              break;
                           case 56:
                           case 57:
                              description = "Freezing Drizzle";
                              break;
                           case 61:
                           case 63:
                           case 65:
                              description = "Rain";
                              break;
                           case 66:
                           case 67:
                              description = "Freezing Rain";
                              break;
                           case 71:
                           case 73:
                           case 75:
                              description = "Snow";
                              break;
                           case 77:
                              description = "Snow Grains";
                              break;
                           case 80:
                           case 81:
                           case 82:
                              description = "Rain Showers";
                              break;
                           case 85:
                           case 86:
                              description = "Snow Showers";
                              break;
                           case 95:
                              description = "Thunderstorm";
                              break;
                           case 96:
                           case 99:
                              description = "Thunderstorm w/ Hail";
                              break;
                           default:
                              description = "\u2014";
                              break;
                        }

                        return new HourlyForecast(temps, hours, description, icons);
                     }

                     return null;
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Builds the hourly list: up to 24 consecutive entries from the current hour at the location.
    * Each entry holds an hour label, a rounded temperature, an icon and a rain chance. Missing
    * arrays or an empty result give null, and malformed text throws JSONException.
    */
   public static final HourlyForecastDetailed parseHourly(WeatherApi api, String json) throws JSONException {
      DateTimeFormatter formatter = api.dateTimeFormatter;
      JSONObject root = new JSONObject(json);
      JSONObject hourly = root.optJSONObject("hourly");
      HourlyForecastDetailed forecast = null;
      if (hourly != null) {
         JSONArray times = hourly.optJSONArray("time");
         if (times != null) {
            JSONArray temperatures = hourly.optJSONArray("temperature_2m");
            if (temperatures != null) {
               JSONArray codes = hourly.optJSONArray("weather_code");
               if (codes != null) {
                  JSONArray dayFlags = hourly.optJSONArray("is_day");
                  // The rain probability is optional and defaults to 0 for each entry.
                  JSONArray probabilities = hourly.optJSONArray("precipitation_probability");
                  int length = times.length();
                  if (length != 0) {
                     // first entry that is not before the current hour at the location
                     LocalDateTime now = currentLocalTime(root).truncatedTo(ChronoUnit.HOURS);
                     // Uses the same start search as parseThreeHourly: the first parsable time not
                     // before the current hour, else index 0.
                     Iterator iterator = RangesKt.until(0, length).iterator();
                     Object found;
                     LocalDateTime time;
                     do {
                        Iterator range = iterator;
                        if (!range.hasNext()) {
                           found = null;
                           break;
                        }

                        found = range.next();
                        int index = ((Number) found).intValue();
                        Object parsed;
                        try {
                           parsed = LocalDateTime.parse(times.getString(index), formatter);
                        } catch (Throwable e) {
                           parsed = new ThrowableResult(e);
                        }

                        if (parsed instanceof ThrowableResult) {
                           parsed = null;
                        }

                        time = (LocalDateTime) parsed;
                     } while (time == null || time.isBefore(now));

                     Integer startIndex = (Integer) found;
                     int start;
                     if (startIndex != null) {
                        start = startIndex;
                     } else {
                        start = 0;
                     }

                     // at most the next 24 hours
                     int count = length - start;
                     // With 120 entries, a start of 110 gives 10 entries, and a start of 30 is
                     // capped at 24.
                     if (count < 0) {
                        count = 0;
                     }

                     if (count > 24) {
                        count = 24;
                     }

                     if (count != 0) {
                        ArrayList list = new ArrayList(count);
                        for (int i = 0; i < count; i++) {
                           int index = start + i;
                           double temperature = temperatures.optDouble(index, Double.NaN);
                           // Entries with no temperature or an unparsable time are skipped rather
                           // than ending the list, so it can hold fewer than count items.
                           if (!Double.isNaN(temperature)) {
                              Object parsed;
                              try {
                                 parsed = LocalDateTime.parse(times.getString(index), formatter);
                              } catch (Throwable e) {
                                 parsed = new ThrowableResult(e);
                              }

                              if (parsed instanceof ThrowableResult) {
                                 parsed = null;
                              }

                              LocalDateTime slotTime = (LocalDateTime) parsed;
                              if (slotTime != null) {
                                 // Here a missing code falls back to 0, clear sky, unlike the -1
                                 // in parseThreeHourly.
                                 int code = codes.optInt(index, 0);
                                 boolean isNight = true;
                                 if ((dayFlags != null ? dayFlags.optInt(index, 1) : 1) != 0) {
                                    isNight = false;
                                 }

                                 int probability = probabilities != null ? probabilities.optInt(index, 0) : 0;
                                 String hour = formatHour(slotTime.getHour());
                                 int rounded = MathKt.roundToInt(temperature);
                                 LruCache iconCache = WeatherIconLoader.iconCache;
                                 String icon = WeatherIconLoader.buildIconCode(code, isNight);
                                 // Probabilities above 100 are cut to 100; negative values pass
                                 // through unchanged.
                                 int cappedProbability = RangesKt.coerceAtMost(probability, 100);
                                 list.add(new HourlyEntry(hour, rounded, icon, cappedProbability));
                              }
                           }
                        }

                        // If every entry in the window was skipped, the result is null rather than
                        // an empty forecast.
                        forecast = list.isEmpty() ? null : new HourlyForecastDetailed(list);
                     }

                     return forecast;
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Turns an hour from 0 to 23 into an unpadded 12-hour label: 0 gives 12AM, 9 gives 9AM, 12
    * gives 12PM and 15 gives 3PM.
    */
   public static String formatHour(int hour) {
      if (hour == 0) {
         return "12AM";
      }

      String suffix;
      if (hour < 12) {
         suffix = "AM";
      } else {
         if (hour == 12) {
            return "12PM";
         }

         hour -= 12;
         suffix = "PM";
      }

      return hour + suffix;
   }

   // current time at the forecast location, falling back to the device zone
   public static LocalDateTime currentLocalTime(JSONObject root) {
      // Integer.MIN_VALUE marks an absent offset. An offset of 3600 gives UTC+01:00, so the result
      // is one hour ahead of UTC.
      int offset = root.optInt("utc_offset_seconds", Integer.MIN_VALUE);
      ZoneId zone = offset != Integer.MIN_VALUE ? ZoneOffset.ofTotalSeconds(offset) : ZoneId.systemDefault();
      LocalDateTime time = Instant.now().atZone(zone).toLocalDateTime();
      return time;
   }

   /**
    * Reads a zone-less local date-time in the device zone. An empty string, or one that fails to
    * parse, gives 0.
    */
   public final long toEpochSeconds(String value) {
      if (value.length() == 0) {
         return 0L;
      }

      Object result;
      try {
         result = LocalDateTime.parse(value, this.dateTimeFormatter).atZone(ZoneId.systemDefault()).toEpochSecond();
      } catch (Throwable e) {
         result = new ThrowableResult(e);
      }

      return ((Number) (ResultWrapper.getFailure(result) != null ? Long.valueOf(0L) : result)).longValue();
   }

   /**
    * Generic erasure makes the cast unchecked, so the original Throwable is thrown unchanged. The
    * declared return type only lets callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /** The shared instance, made on first use (callers reach it as WeatherApi.Companion.getInstance()). */
   public static final Companion Companion = new Companion();

   /** The same shared instance for Kotlin callers (Kotlin reads WeatherApi.Companion as the nested class). */
   public static WeatherApi getInstance() {
      return Companion.getInstance();
   }

   public static final class Companion {
      /**
       * Double-checked locking: the second read inside the lock stops two threads that both saw
       * null from building two instances.
       */
      public final WeatherApi getInstance() {
         WeatherApi api = instance;
         if (api == null) {
            synchronized (WeatherApi.class) {
               api = instance;
               if (api == null) {
                  api = new WeatherApi();
                  instance = api;
               }
            }
         }
         return api;
      }
   }

   // The data-provider rows ask one model for one part of its forecast; any failure gives null.
   public static final CurrentWeather fetchCurrent(double latitude, double longitude, String models) {
      // The requested fields are exactly those parseSummary reads. An unsuccessful answer returns
      // null before any parsing.
      String body = fetchModel(latitude, longitude, models, "current", "temperature_2m,weather_code,wind_speed_10m,surface_pressure",
            "daily", "temperature_2m_max,temperature_2m_min,precipitation_sum,precipitation_probability_max");
      try {
         return body == null ? null : parseSummary(Companion.getInstance(), body);
      } catch (JSONException e) {
         return null;
      }
   }

   public static final DailyForecast fetchDaily(double latitude, double longitude, String models) {
      // parseDaily can throw any exception through sneakyThrow, so every Exception is caught here.
      String body = fetchModel(latitude, longitude, models, "daily", "temperature_2m_max,temperature_2m_min,weather_code", null, null);
      try {
         return body == null ? null : parseDaily(Companion.getInstance(), body);
      } catch (Exception e) {
         return null;
      }
   }

   public static final HourlyForecast fetchHourly(double latitude, double longitude, String models) {
      // parseThreeHourly can throw DateTimeParseException from its unguarded slot parse, so
      // runtime exceptions are caught as well.
      String body = fetchModel(latitude, longitude, models, "hourly", "temperature_2m,weather_code,is_day", null, null);
      try {
         return body == null ? null : parseThreeHourly(Companion.getInstance(), body);
      } catch (RuntimeException | JSONException e) {
         return null;
      }
   }

   // The forecast screen's hourly list (24 hours from now) for the model.
   public static final HourlyForecastDetailed fetchHourlyList(double latitude, double longitude, String models) {
      // The fields match what parseHourly reads; is_day and precipitation_probability are optional
      // there.
      String body = fetchModel(latitude, longitude, models, "hourly", "temperature_2m,weather_code,is_day,precipitation_probability", null, null);
      try {
         return body == null ? null : parseHourly(Companion.getInstance(), body);
      } catch (JSONException e) {
         return null;
      }
   }

   // One forecast request for the model; the body of a successful answer, else null.
   private static String fetchModel(double latitude, double longitude, String models, String part, String fields, String part2, String fields2) {
      // part2 and fields2 go together: a null part2 sends only the first field group.
      HttpUrl.Builder builder = HttpUrl.get(forecastUrl).newBuilder();
      builder.addQueryParameter("latitude", String.valueOf(latitude));
      builder.addQueryParameter("longitude", String.valueOf(longitude));
      builder.addQueryParameter(part, fields);
      if (part2 != null) {
         builder.addQueryParameter(part2, fields2);
      }
      builder.addQueryParameter("models", models);
      // Five days: the provider rows' DailyForecastView draws exactly five columns and skips any other count.
      builder.addQueryParameter("forecast_days", "5");
      builder.addQueryParameter("wind_speed_unit", "kmh");
      // timezone=auto makes Open-Meteo give times in the location's zone and report
      // utc_offset_seconds, which currentLocalTime reads.
      builder.addQueryParameter("timezone", "auto");
      if (!StringsKt.isBlank("YOUR_OPEN_METEO_API_KEY")) {
         builder.addQueryParameter("apikey", "YOUR_OPEN_METEO_API_KEY");
      }
      // try-with-resources closes the response on every path. An IOException from the call or from
      // reading the body gives null, as do a status outside 2xx and a missing body.
      try (Response response = Companion.getInstance().httpClient.newCall(new Request.Builder().url(builder.build()).build()).execute()) {
         ResponseBody body = response.body();
         return response.isSuccessful() && body != null ? body.string() : null;
      } catch (IOException e) {
         return null;
      }
   }
}
