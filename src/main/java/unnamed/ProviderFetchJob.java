/*
 * A Kotlin coroutine body that fetches OpenWeatherMap JSON for one coordinate and builds one of
 * four results, chosen by kind. Kind 0 gives current conditions with a summary of today, 1 a
 * five-day forecast, 2 eight three-hour slots, and any other value a list of up to 24 hourly
 * entries. invoke makes a fresh copy through create with the same client, coordinates and kind,
 * then runs invokeSuspend, which does all its work in that one call. Kinds 2 and 3 try
 * OpenWeatherMapClient.fetchHourlyJson first and fall back to the three-hour forecast URL. Every
 * branch returns null when the JSON it needs is missing, and every dt is read in the system
 * default zone.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProviderFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final double latitude;
   public final double longitude;
   public final OpenWeatherMapClient client;
   /**
    * Selects the branch in invokeSuspend and is copied by create. Any value other than 0, 1 or 2
    * takes the default branch, and create maps such values to 3.
    */
   public final int kind;

   public ProviderFetchJob(OpenWeatherMapClient client, double latitude, double longitude, Continuation completion, int kind) {
      // The arity 2 matches invoke, which takes a scope and a continuation.
      super(2, completion);
      this.kind = kind;
      this.client = client;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   /** Runs the body at once (it never suspends), for the Kotlin callers that want the result directly. */
   public final Object run() {
      return invokeSuspend(Unit.INSTANCE);
   }

   @Override
public final Object invokeSuspend(Object result) {
      // Every branch calls ResultKt.throwOnFailure on the resumed value before fetching anything.
      switch (this.kind) {
         case 0: {
            ResultKt.throwOnFailure(result);
            double lat = this.latitude;
            double lon = this.longitude;
            OpenWeatherMapClient api = this.client;
            // If the current-weather fetch gives null, the branch returns null without fetching
            // the forecast.
            JSONObject conditions = OpenWeatherMapClient.fetchJson(api, "https://api.openweathermap.org/data/2.5/weather", lat, lon);
            if (conditions != null) {
               // The forecast may be null. The result then falls back to the current temperature
               // for both the high and the low.
               JSONObject forecastJson = OpenWeatherMapClient.fetchJson(api, "https://api.openweathermap.org/data/2.5/forecast", this.latitude, this.longitude);
               JSONObject mainBlock = conditions.optJSONObject("main");
               if (mainBlock != null) {
                  double temp = mainBlock.optDouble("temp", Double.NaN);
                  if (!Double.isNaN(temp)) {
                     int pressure = mainBlock.optInt("pressure", 0);
                     JSONObject windBlock = conditions.optJSONObject("wind");
                     double windSpeed = windBlock != null ? windBlock.optDouble("speed", 0.0) : 0.0;
                     JSONArray weatherArr = conditions.optJSONArray("weather");
                     // Weather id 800 is used whenever the weather array, its first element or its
                     // id is absent.
                     int owmId = 800;
                     if (weatherArr != null) {
                        JSONObject weather0 = weatherArr.optJSONObject(0);
                        if (weather0 != null) {
                           owmId = weather0.optInt("id", 800);
                        }
                     }

                     // Today's high/low, rain chance and rain plus snow amount from the forecast.
                     PrecipitationSummary precipitation = null;
                     if (forecastJson != null) {
                        JSONArray list = forecastJson.optJSONArray("list");
                        if (list != null) {
                           // Only forecast items whose dt falls on today's local date feed the
                           // summary. Items from later days are skipped.
                           LocalDate today = LocalDate.now();
                           int count = list.length();
                           // These sentinels are never used unless hasTemp shows that at least one
                           // of today's items had a numeric temp.
                           int maxTemp = Integer.MIN_VALUE;
                           int minTemp = Integer.MAX_VALUE;
                           boolean hasTemp = false;
                           double maxPop = 0.0D;
                           double precipTotal = 0.0D;

                           for (int i = 0; i < count; ++i) {
                              JSONObject item = list.optJSONObject(i);
                              if (item != null && Intrinsics.areEqual(Instant.ofEpochSecond(item.optLong("dt", 0L))
                                      .atZone(ZoneId.systemDefault()).toLocalDate(), today)) {
                                 JSONObject itemMain = item.optJSONObject("main");
                                 if (itemMain != null) {
                                    double itemTemp = itemMain.optDouble("temp", Double.NaN);
                                    if (!Double.isNaN(itemTemp)) {
                                       maxTemp = Math.max(maxTemp, MathKt.roundToInt(itemTemp));
                                       minTemp = Math.min(minTemp, MathKt.roundToInt(itemTemp));
                                       hasTemp = true;
                                    }

                                    // Chance and amount are counted only for items that have a
                                    // main block. Chance is the largest pop: pops of 0.2 and 0.65
                                    // give 0.65, which later becomes 65. The amount adds each
                                    // item's rain 3h and snow 3h values, for example 1.2 + 0.3 =
                                    // 1.5.
                                    maxPop = Math.max(maxPop, item.optDouble("pop", 0.0D));
                                    JSONObject rainBlock = item.optJSONObject("rain");
                                    double rainAmount = rainBlock != null ? rainBlock.optDouble("3h", 0.0D) : 0.0D;
                                    JSONObject snowBlock = item.optJSONObject("snow");
                                    precipTotal += rainAmount + (snowBlock != null ? snowBlock.optDouble("3h", 0.0D) : 0.0D);
                                 }
                              }
                           }

                           if (hasTemp) {
                              // Without any of today's items that carry a temp, precipitation
                              // stays null even if pop or rain data existed.
                              precipitation = new PrecipitationSummary(precipTotal, maxTemp, minTemp, MathKt.roundToInt(maxPop * 100.0D));
                           }
                        }
                     }

                     // The wind speed is multiplied by 3.6 and rounded, so 5.0 becomes 18. Without
                     // a summary, the high and low both equal the rounded current temp, the chance
                     // is 0 and the amount is 0.0.
                     return new CurrentWeather(MathKt.roundToInt(temp), OpenWeatherMapClient.mapCondition(owmId),
                             precipitation != null ? precipitation.high : MathKt.roundToInt(temp),
                             precipitation != null ? precipitation.low : MathKt.roundToInt(temp),
                             precipitation != null ? precipitation.precipitationChance : 0,
                             precipitation != null ? precipitation.precipitationMm : 0.0D,
                             MathKt.roundToInt(windSpeed * 3.6), pressure);
                  }
               }
            }
            return null;
         }
         case 1: {
            ResultKt.throwOnFailure(result);
            double lat = this.latitude;
            double lon = this.longitude;
            JSONObject forecastJson = OpenWeatherMapClient.fetchJson(this.client, "https://api.openweathermap.org/data/2.5/forecast", lat, lon);
            if (forecastJson != null) {
               JSONArray list = forecastJson.optJSONArray("list");
               if (list != null) {
                  // Keyed by local date and ordered by when each date was first seen. Updating an
                  // existing date keeps its position.
                  LinkedHashMap byDate = new LinkedHashMap<>();
                  LocalDate today = LocalDate.now();
                  int count = list.length();

                  for (int i = 0; i < count; ++i) {
                     JSONObject item = list.optJSONObject(i);
                     if (item != null) {
                        ZonedDateTime itemTime = Instant.ofEpochSecond(item.optLong("dt", 0L)).atZone(ZoneId.systemDefault());
                        LocalDate itemDate = itemTime.toLocalDate();
                        JSONObject itemMain = item.optJSONObject("main");
                        if (itemMain != null) {
                           double itemTemp = itemMain.optDouble("temp", Double.NaN);
                           if (!Double.isNaN(itemTemp)) {
                              int roundedTemp = MathKt.roundToInt(itemTemp);
                              JSONArray weatherArr = item.optJSONArray("weather");
                              int conditionId = 800;
                              if (weatherArr != null) {
                                 JSONObject weather0 = weatherArr.optJSONObject(0);
                                 if (weather0 != null) {
                                    conditionId = weather0.optInt("id", 800);
                                 }
                              }

                              // Hours from midday: an item at 15:00 gives 3 and one at 12:00 gives
                              // 0.
                              int distToNoon = Math.abs(itemTime.getHour() - 12);
                              DailyTemps existing = (DailyTemps) byDate.get(itemDate);
                              if (existing == null) {
                                 // The first item seen for a date sets both its low and its high
                                 // to that item's rounded temp.
                                 byDate.put(itemDate, new DailyTemps(roundedTemp, roundedTemp, conditionId, distToNoon));
                              } else {
                                 int noonDist = existing.noonDist;
                                 int low = Math.min(existing.low, roundedTemp);
                                 int high = Math.max(existing.high, roundedTemp);
                                 // The day's condition is taken from the entry closest to noon.
                                 Pair closest;
                                 // The comparison is strict, so on a tie the earlier entry's
                                 // condition is kept. For example, 09:00 and 15:00 both give 3,
                                 // and the 09:00 condition stays.
                                 if (distToNoon < noonDist) {
                                    Integer boxedId = conditionId;
                                    Integer boxedDist = distToNoon;
                                    closest = new Pair(boxedId, boxedDist);
                                 } else {
                                    Integer boxedId = existing.iconCode;
                                    Integer boxedDist = noonDist;
                                    closest = new Pair(boxedId, boxedDist);
                                 }

                                 int chosenId = ((Number) closest.getFirst()).intValue();
                                 int chosenDist = ((Number) closest.getSecond()).intValue();
                                 byDate.put(itemDate, new DailyTemps(low, high, chosenId, chosenDist));
                              }
                           }
                        }
                     }
                  }

                  // Five days, from today through today plus 4.
                  int[] highs = new int[5];
                  int[] lows = new int[5];
                  int[] icons = new int[5];
                  String[] labels = new String[5];

                  for (int i = 0; i < 5; ++i) {
                     labels[i] = "";
                  }

                  // Only day 0 is equal to today, so this index always ends as 0.
                  int todayIndex = 0;

                  for (int day = 0; day < 5; ++day) {
                     LocalDate date = today.plusDays(day);
                     String dayName;
                     // The default branch covers Sunday, the only remaining day.
                     switch (date.getDayOfWeek()) {
                        case MONDAY:
                           dayName = "Mon";
                           break;
                        case TUESDAY:
                           dayName = "Tue";
                           break;
                        case WEDNESDAY:
                           dayName = "Wed";
                           break;
                        case THURSDAY:
                           dayName = "Thu";
                           break;
                        case FRIDAY:
                           dayName = "Fri";
                           break;
                        case SATURDAY:
                           dayName = "Sat";
                           break;
                        default:
                           dayName = "Sun";
                     }

                     // The label is the short day name and the day of the month, for example "Tue
                     // 14".
                     labels[day] = dayName + " " + date.getDayOfMonth();
                     if (date.equals(today)) {
                        todayIndex = day;
                     }

                     DailyTemps dayTemps = (DailyTemps) byDate.get(date);
                     if (dayTemps == null) {
                        // Days without forecast data reuse the last known day.
                        Collection values = byDate.values();
                        Object last;
                        if (values instanceof List) {
                           List valueList = (List) values;
                           if (!valueList.isEmpty()) {
                              last = valueList.get(valueList.size() - 1);
                           } else {
                              last = null;
                           }
                        } else {
                           Iterator iterator = values.iterator();
                           if (iterator.hasNext()) {
                              last = iterator.next();
                              while (iterator.hasNext()) {
                                 last = iterator.next();
                              }
                           } else {
                              last = null;
                           }
                        }
                        dayTemps = (DailyTemps) last;
                     }

                     // When no day data exists at all, highs, lows and icons keep their default 0
                     // for that day, but the label is still set.
                     if (dayTemps != null) {
                        lows[day] = dayTemps.low;
                        highs[day] = dayTemps.high;
                        icons[day] = OpenWeatherMapClient.mapCondition(dayTemps.iconCode);
                     }
                  }

                  return new DailyForecast(highs, lows, labels, todayIndex, icons, 5);
               }
            }
            return null;
         }
         case 2: {
            ResultKt.throwOnFailure(result);
            double lon = this.longitude;
            OpenWeatherMapClient api = this.client;
            // Asks the hourly source for 48 entries. A null response or an empty list skips
            // straight to the three-hour forecast fallback.
            JSONObject hourlyJson = OpenWeatherMapClient.fetchHourlyJson(api, this.latitude, lon, 48);
            JSONArray hourlyList;
            if (hourlyJson != null) {
               hourlyList = hourlyJson.optJSONArray("list");
            } else {
               hourlyList = null;
            }

            if (hourlyList != null && hourlyList.length() > 0) {
               // Fetched up front, but used only when slot 0 finds no matching item.
               JSONObject current = OpenWeatherMapClient.fetchJson(api, "https://api.openweathermap.org/data/2.5/weather", this.latitude, this.longitude);
               int length = hourlyList.length();
               HourlyForecast apiHourly = null;
               // Eight three-hour slots starting at the current hour; any missing slot gives up on this source.
               build: {
                  if (length == 0) {
                     break build;
                  }

                  // Slots start at the current whole hour and step by 3 hours. For example, at
                  // 14:37 they start at 14, 17, 20, 23, 2, 5, 8 and 11.
                  LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
                  ZoneId zone = ZoneId.systemDefault();
                  int[] temps = new int[8];
                  String[] labels = new String[8];
                  for (int i = 0; i < 8; ++i) {
                     labels[i] = "";
                  }
                  int[] conditionIds = new int[8];
                  String[] icons = new String[8];
                  for (int i = 0; i < 8; ++i) {
                     icons[i] = "01d";
                  }

                  for (int i = 0; i < 8; ++i) {
                     LocalDateTime slotStart = now.plusHours(i * 3);
                     labels[i] = OpenWeatherMapClient.formatHour(slotStart.getHour());
                     // For each slot the whole list is scanned again from the start. The first
                     // item whose dt falls in [slotStart, slotStart + 3h) is taken.
                     // Index -> list item, skipping missing items (kotlin's range/sequence map and filterNotNull).
                     Iterator items = SequencesKt.filterNotNull(SequencesKt.map(CollectionsKt.asSequence(
                             RangesKt.until(0, length)), index -> hourlyList.optJSONObject((Integer) index))).iterator();
                     // The loop stops at the first item with dt in the slot's window. For the
                     // 14:00 slot this is any time from 14:00 up to but not including 17:00. If no
                     // item matches, candidate is null.
                     LocalDateTime itemTime;
                     Object candidate;
                     do {
                        if (!items.hasNext()) {
                           candidate = null;
                           break;
                        }
                        candidate = items.next();
                        itemTime = Instant.ofEpochSecond(((JSONObject) candidate).optLong("dt", 0L))
                                .atZone(zone).toLocalDateTime();
                     } while (itemTime.isBefore(slotStart) || !itemTime.isBefore(slotStart.plusHours(3L)));

                     JSONObject match = (JSONObject) candidate;
                     if (match != null) {
                        JSONObject matchMain = match.optJSONObject("main");
                        // A matched item without main or with a non-numeric temp abandons the
                        // whole hourly result, and the three-hour forecast path is tried next.
                        if (matchMain == null) {
                           break build;
                        }
                        double temp = matchMain.optDouble("temp", Double.NaN);
                        if (Double.isNaN(temp)) {
                           break build;
                        }
                        temps[i] = MathKt.roundToInt(temp);
                        JSONArray weatherArr = match.optJSONArray("weather");
                        JSONObject weather0;
                        if (weatherArr != null) {
                           weather0 = weatherArr.optJSONObject(0);
                        } else {
                           weather0 = null;
                        }
                        conditionIds[i] = weather0 != null ? weather0.optInt("id", 800) : 800;
                        String icon;
                        // An empty or absent icon keeps the "01d" default for that slot.
                        if (weather0 == null || (icon = weather0.optString("icon", "")) == null) {
                           icon = "";
                        }
                        if (icon.length() > 0) {
                           icons[i] = icon;
                        }
                     } else {
                        // Only slot 0 may fall back to current weather. A gap in any later slot,
                        // or an unparsable current record, abandons the hourly result.
                        if (i != 0) {
                           break build;
                        }
                        CurrentRecord currentRecord = OpenWeatherMapClient.parseCurrent(current);
                        if (currentRecord == null) {
                           break build;
                        }
                        temps[0] = currentRecord.temp;
                        conditionIds[0] = currentRecord.conditionId;
                        icons[0] = currentRecord.iconCode;
                     }
                  }

                  // Labels come from the slot start times. The summary condition comes from index
                  // Math.min(3, 7), which is 3: the fourth slot, about 9 hours ahead.
                  apiHourly = new HourlyForecast(temps, labels,
                          OpenWeatherMapClient.describeCondition(OpenWeatherMapClient.mapCondition(conditionIds[Math.min(3, 7)])), icons);
               }

               if (apiHourly != null) {
                  return apiHourly;
               }
            }

            // Reached when the hourly source was missing, empty or incomplete.
            JSONObject forecastJson = OpenWeatherMapClient.fetchJson(api, "https://api.openweathermap.org/data/2.5/forecast", this.latitude, this.longitude);
            if (forecastJson != null) {
               JSONArray forecastList = forecastJson.optJSONArray("list");
               if (forecastList != null) {
                  int count = forecastList.length();
                  if (count != 0) {
                     LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
                     Iterator indices = RangesKt.until(0, count).iterator();
                     // First forecast entry that is not before the current hour.
                     Integer startIndex = null;
                     while (indices.hasNext()) {
                        Object candidate = indices.next();
                        JSONObject entry = forecastList.optJSONObject(((Number) candidate).intValue());
                        if (entry != null && !Instant.ofEpochSecond(entry.optLong("dt", 0L))
                                .atZone(ZoneId.systemDefault()).toLocalDateTime().isBefore(now)) {
                           startIndex = (Integer) candidate;
                           break;
                        }
                     }

                     if (startIndex != null) {
                        int start = startIndex;
                        // Needs eight consecutive entries from start onward. With 40 entries, a
                        // start of 2 passes because 9 < 40, and a start of 33 fails because 40 is
                        // not less than 40.
                        if (start + 7 < count) {
                           int[] temps = new int[8];
                           String[] labels = new String[8];
                           for (int i = 0; i < 8; ++i) {
                              labels[i] = "";
                           }
                           int[] conditionIds = new int[8];
                           String[] icons = new String[8];
                           for (int i = 0; i < 8; ++i) {
                              icons[i] = "01d";
                           }

                           int slot = 0;
                           // Any entry that is missing or lacks a numeric temp stops the loop.
                           // Fewer than 8 filled slots then make the branch return null.
                           while (slot < 8) {
                              JSONObject entry = forecastList.optJSONObject(start + slot);
                              if (entry == null) {
                                 break;
                              }
                              JSONObject entryMain = entry.optJSONObject("main");
                              if (entryMain == null) {
                                 break;
                              }
                              double temp = entryMain.optDouble("temp", Double.NaN);
                              if (Double.isNaN(temp)) {
                                 break;
                              }
                              temps[slot] = MathKt.roundToInt(temp);
                              // Unlike the hourly path, each label here is the hour of the entry's
                              // own dt, not the slot start.
                              labels[slot] = OpenWeatherMapClient.formatHour(Instant.ofEpochSecond(entry.optLong("dt", 0L))
                                      .atZone(ZoneId.systemDefault()).getHour());
                              JSONArray weatherArr = entry.optJSONArray("weather");
                              JSONObject weather0;
                              if (weatherArr != null) {
                                 weather0 = weatherArr.optJSONObject(0);
                              } else {
                                 weather0 = null;
                              }
                              conditionIds[slot] = weather0 != null ? weather0.optInt("id", 800) : 800;
                              String icon;
                              if (weather0 == null || (icon = weather0.optString("icon", "")) == null) {
                                 icon = "";
                              }
                              if (icon.length() > 0) {
                                 icons[slot] = icon;
                              }
                              ++slot;
                           }

                           if (slot >= 8) {
                              return new HourlyForecast(temps, labels,
                                      OpenWeatherMapClient.describeCondition(OpenWeatherMapClient.mapCondition(conditionIds[Math.min(3, 7)])), icons);
                           }
                        }
                     }
                  }
               }
            }
            return null;
         }
         default: {
            ResultKt.throwOnFailure(result);
            double lat = this.latitude;
            double lon = this.longitude;
            OpenWeatherMapClient api = this.client;
            // Asks the hourly source for 24 entries.
            JSONObject hourlyJson = OpenWeatherMapClient.fetchHourlyJson(api, lat, lon, 24);
            JSONArray forecastArr;
            if (hourlyJson != null) {
               forecastArr = hourlyJson.optJSONArray("list");
            } else {
               forecastArr = null;
            }

            if (forecastArr != null && forecastArr.length() > 0) {
               // When current weather parses, it becomes the first entry, with a precipitation
               // chance of 0.
               CurrentRecord todayCurrent = OpenWeatherMapClient.parseCurrent(OpenWeatherMapClient.fetchJson(api, "https://api.openweathermap.org/data/2.5/weather", this.latitude, this.longitude));
               ArrayList entries = new ArrayList<>(24);
               if (todayCurrent != null) {
                  entries.add(new HourlyEntry(OpenWeatherMapClient.formatHour(todayCurrent.hour), todayCurrent.temp, todayCurrent.iconCode, 0));
               }

               int apiSlots = forecastArr.length();
               // Caps the list at 24. With current weather present and 40 API items, maxCount is
               // min(40, 23) = 23, so there are 24 entries in all.
               int remaining = 24 - entries.size();
               int maxCount = Math.min(apiSlots, remaining);

               for (int i = 0; i < maxCount; ++i) {
                  JSONObject item = forecastArr.optJSONObject(i);
                  if (item != null) {
                     JSONObject itemMain = item.optJSONObject("main");
                     if (itemMain != null) {
                        double temp = itemMain.optDouble("temp", Double.NaN);
                        if (!Double.isNaN(temp)) {
                           int hour = Instant.ofEpochSecond(item.optLong("dt", 0L)).atZone(ZoneId.systemDefault()).getHour();
                           JSONArray weatherArr = item.optJSONArray("weather");
                           JSONObject weather0;
                           if (weatherArr != null) {
                              weather0 = weatherArr.optJSONObject(0);
                           } else {
                              weather0 = null;
                           }

                           String iconCode;
                           if (weather0 == null || (iconCode = weather0.optString("icon", "")) == null) {
                              iconCode = "";
                           }
                           // A missing or empty icon becomes "01d".
                           if (iconCode.length() <= 0) {
                              iconCode = "01d";
                           }

                           double precipProb = item.optDouble("pop", 0.0D);
                           // The pop is turned into a whole percent capped at 100: 0.456 gives 46,
                           // and any pop above 1.0 is clamped to 100.
                           entries.add(new HourlyEntry(OpenWeatherMapClient.formatHour(hour), MathKt.roundToInt(temp), iconCode,
                                   RangesKt.coerceAtMost(MathKt.roundToInt(precipProb * 100.0D), 100)));
                        }
                     }
                  }
               }

               // Empty only when there is no current record and no item had a numeric temp. The
               // forecast path then runs.
               if (!entries.isEmpty()) {
                  return new HourlyForecastDetailed(entries);
               }
            }

            JSONObject forecastJson = OpenWeatherMapClient.fetchJson(api, "https://api.openweathermap.org/data/2.5/forecast", this.latitude, this.longitude);
            if (forecastJson != null) {
               JSONArray forecastList = forecastJson.optJSONArray("list");
               if (forecastList != null) {
                  // Current weather is fetched again here, independently of the earlier attempt.
                  CurrentRecord fallbackCurrent = OpenWeatherMapClient.parseCurrent(OpenWeatherMapClient.fetchJson(api, "https://api.openweathermap.org/data/2.5/weather", this.latitude, this.longitude));
                  int slots;
                  if (fallbackCurrent != null) {
                     // Leaves room for the current entry, so the list holds at most 8 entries. It
                     // is then capped by the number of forecast items: for example, 5 items with a
                     // current record give 5 slots.
                     slots = 7;
                  } else {
                     slots = 8;
                  }
                  int available = forecastList.length();
                  if (available <= slots) {
                     slots = available;
                  }

                  // With no forecast items and no current record, nothing can be built and the
                  // branch returns null.
                  if (slots != 0 || fallbackCurrent != null) {
                     ArrayList fallbackEntries = new ArrayList<>(24);
                     if (fallbackCurrent != null) {
                        fallbackEntries.add(new HourlyEntry(OpenWeatherMapClient.formatHour(fallbackCurrent.hour), fallbackCurrent.temp, fallbackCurrent.iconCode, 0));
                     }

                     for (int i = 0; i < slots; ++i) {
                        JSONObject item = forecastList.optJSONObject(i);
                        if (item != null) {
                           JSONObject itemMain = item.optJSONObject("main");
                           if (itemMain != null) {
                              double temp = itemMain.optDouble("temp", Double.NaN);
                              if (!Double.isNaN(temp)) {
                                 int hour = Instant.ofEpochSecond(item.optLong("dt", 0L)).atZone(ZoneId.systemDefault()).getHour();
                                 JSONArray weatherArr = item.optJSONArray("weather");
                                 JSONObject weather0;
                                 if (weatherArr != null) {
                                    weather0 = weatherArr.optJSONObject(0);
                                 } else {
                                    weather0 = null;
                                 }

                                 String iconCode;
                                 if (weather0 == null || (iconCode = weather0.optString("icon", "")) == null) {
                                    iconCode = "";
                                 }
                                 if (iconCode.length() <= 0) {
                                    iconCode = "01d";
                                 }

                                 double precipProb = item.optDouble("pop", 0.0D);
                                 fallbackEntries.add(new HourlyEntry(OpenWeatherMapClient.formatHour(hour), MathKt.roundToInt(temp), iconCode,
                                         RangesKt.coerceAtMost(MathKt.roundToInt(precipProb * 100.0D), 100)));
                              }
                           }
                        }
                     }

                     // Can still be empty if every forecast item lacked a numeric temp and there
                     // was no current record.
                     if (!fallbackEntries.isEmpty()) {
                        return new HourlyForecastDetailed(fallbackEntries);
                     }
                  }
               }
            }
            return null;
         }
      }
   }

   @Override
public final Continuation create(Object value, Continuation completion) {
      switch (this.kind) {
         case 0:
            return (Continuation)(new ProviderFetchJob(this.client, this.latitude, this.longitude, completion, 0));
         case 1:
            return (Continuation)(new ProviderFetchJob(this.client, this.latitude, this.longitude, completion, 1));
         case 2:
            return (Continuation)(new ProviderFetchJob(this.client, this.latitude, this.longitude, completion, 2));
         default:
            return (Continuation)(new ProviderFetchJob(this.client, this.latitude, this.longitude, completion, 3));
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope) p1;
      Continuation completion = (Continuation) p2;
      switch (this.kind) {
         case 0:
            return ((ProviderFetchJob) create(scope, completion)).invokeSuspend(unit);
         case 1:
            return ((ProviderFetchJob) create(scope, completion)).invokeSuspend(unit);
         case 2:
            return ((ProviderFetchJob) create(scope, completion)).invokeSuspend(unit);
         default:
            return ((ProviderFetchJob) create(scope, completion)).invokeSuspend(unit);
      }
   }
}
