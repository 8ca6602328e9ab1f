package standin;

import java.time.Instant;
import java.util.List;

/**
 * Stands for the app's private services and its other data sources:
 * - air-service.example/?lat&lon&appid&lang: air quality (US EPA AQI per pollutant and overall);
 * - first-host.example/alerts?lat&lon: severe-weather alerts for the next 48 hours, {"alerts":[...]};
 * - second-host.example/weather-models?lat&lon&onlyLocal: forecast models covering the place, {"models":[...]};
 * - weatherkit-service.example/api/v1/weather/{lang}/{lat}/{lon}?dataSets=..: WeatherKit-shaped
 *   currentWeather, forecastDaily (10 days), forecastHourly (48 hours) in metric units;
 * - place-service.example/search/geocode/v6/forward?q&access_token&limit: place search, and
 *   /reverse?longitude&latitude&access_token: the known city within 100 km (none: no features),
 *   GeoJSON features in the Mapbox Geocoding v6 shape;
 * - wallpaper-service.example/wallpapers?count (the list) and /images/{n}.png (the pictures).
 * Bad coordinates give HTTP 400, a bad key or token HTTP 401, an unknown path HTTP 404.
 */
final class Services {
  static StandIn.Resp handle(StandIn.Req r) {
    // The app's own air service takes an empty appid as no key: its one caller (the main screen) sends "".
    String key = r.host.equals("air-service.example") ? ("".equals(r.get("appid")) ? "YOUR_" : r.get("appid")) : r.host.equals("place-service.example") ? r.get("access_token") : "YOUR_";
    if (!Routes.validKey(key)) return StandIn.Resp.json(401, "{\"cod\":401,\"message\":\"Not Authorized - Invalid Token\"}");
    long now = Routes.now();
    switch (r.host) {
      case "place-service.example":
        if (r.path.equals("/search/geocode/v6/reverse")) {
          double lat = Routes.num(r.get("latitude")), lon = Routes.num(r.get("longitude"));
          if (!Routes.validLat(lat) || !Routes.validLon(lon)) return StandIn.Resp.json(422, "{\"message\":\"Invalid coordinates\"}");
          // This gives at most one feature, a city from the built-in list. Mapbox reverse
          // geocoding by default also returns other feature types for the point, such as
          // addresses, streets, regions and countries.
          Places.Place near = Places.near(lat, lon);
          return StandIn.Resp.json(200, features(near == null ? List.of() : List.of(near)).toString());
        }
        if (!r.path.equals("/search/geocode/v6/forward")) break;
        if (r.get("q") == null) return StandIn.Resp.json(422, "{\"message\":\"Missing q\"}");
        return StandIn.Resp.json(200, places(r.get("q"), Routes.intParam(r, "limit", 5, 1, 10)).toString());
      case "wallpaper-service.example":
        if (r.path.equals("/wallpapers")) return StandIn.Resp.json(200, wallpapers(Routes.intParam(r, "count", 12, 1, 50)).toString());
        if (r.path.matches("/images/\\d{1,3}\\.png")) return wallpaperImage(Integer.parseInt(r.path.replaceAll("\\D", "")));
        break;
      default: {
        double lat, lon;
        String lang = r.get("lang");
        String[] kit = r.path.split("/");
        boolean isKit = r.host.equals("weatherkit-service.example");
        if (isKit) {
          if (kit.length != 7 || !r.path.startsWith("/api/v1/weather/")) break;
          lang = kit[4];
          lat = Routes.num(kit[5]);
          lon = Routes.num(kit[6]);
        } else {
          lat = Routes.num(r.get("lat"));
          lon = Routes.num(r.get("lon"));
        }
        if (!Routes.validLat(lat) || !Routes.validLon(lon)) {
          return StandIn.Resp.json(400, "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\",\"reason\":\"invalid coordinates\"}");
        }
        if (isKit) {
          String sets = r.get("dataSets") == null ? "" : r.get("dataSets");
          Json j = Json.obj();
          for (String s : sets.split(",")) {
            if (s.equals("currentWeather")) j.put(s, kitHour(new Weather(lat, lon, now, null), now, true));
            else if (s.equals("forecastDaily")) j.put(s, kitDaily(lat, lon, now));
            else if (s.equals("forecastHourly")) j.put(s, kitHourly(lat, lon, now));
            else return StandIn.Resp.json(400, "{\"reason\":\"unknown dataSet " + s + "\"}");
          }
          return StandIn.Resp.json(200, j.toString());
        }
        if (r.host.equals("air-service.example") && r.path.equals("/")) return StandIn.Resp.json(200, air(lat, lon, now, lang).toString());
        if (r.host.equals("first-host.example") && r.path.equals("/alerts")) return StandIn.Resp.json(200, alerts(lat, lon, now).toString());
        if (r.host.equals("second-host.example") && r.path.equals("/weather-models")) {
          Json list = Json.arr();
          for (Models.Model m : Models.covering(lat, lon, "true".equals(r.get("onlyLocal")))) {
            list.add(Json.obj().put("id", m.id).put("name", m.name).put("provider", m.provider)
                .put("resolution_km", m.resolutionKm).put("coverage", m.global ? "global" : "regional"));
          }
          return StandIn.Resp.json(200, Json.obj().put("lat", lat).put("lon", lon).put("models", list).toString());
        }
      }
    }
    return StandIn.Resp.json(404, "{\"cod\":\"404\",\"message\":\"Not Found\"}");
  }

  // ---- air quality: US EPA breakpoints (concentration upper bounds per AQI band) ----

  private static final double[] AQI_BANDS = {50, 100, 150, 200, 300, 500};
  private static final double[][] BREAKS = {
      {4.4, 9.4, 12.4, 15.4, 30.4, 50.4},      // co, ppm
      {53, 100, 360, 649, 1249, 2049},         // no2, ppb
      {54, 70, 85, 105, 200, 604},             // o3, ppb
      {54, 154, 254, 354, 424, 604},           // pm10, µg/m³
      {12, 35.4, 55.4, 150.4, 250.4, 500.4},   // pm2_5, µg/m³
      {35, 75, 185, 304, 604, 1004},           // so2, ppb
  };
  // µg/m³ to the unit of the breakpoints, same order
  private static final double[] TO_UNIT = {1 / 1145.0, 1 / 1.88, 1 / 1.96, 1, 1, 1 / 2.62};
  private static final int[] COMPONENT = {0, 3, 4, 5, 6, 7};

  static int aqi(int pollutant, double ugm3) {
    double c = ugm3 * TO_UNIT[pollutant];
    double lo = 0, aqiLo = 0;
    for (int i = 0; i < 6; i++) {
      double hi = BREAKS[pollutant][i];
      if (c <= hi || i == 5) return (int) Math.round(aqiLo + (AQI_BANDS[i] - aqiLo) * (Math.min(c, hi) - lo) / (hi - lo));
      lo = hi; aqiLo = AQI_BANDS[i];
    }
    return 500;
  }

  static int level(int aqi) {
    for (int i = 0; i < 6; i++) if (aqi <= AQI_BANDS[i]) return i;
    return 5;
  }

  static int aqiOverall(double[] p) {
    int worst = 0;
    for (int i = 0; i < 6; i++) worst = Math.max(worst, aqi(i, p[COMPONENT[i]]));
    return worst;
  }

  static Json air(double lat, double lon, long now, String lang) {
    double[] p = new Weather(lat, lon, now, null).pollutants();
    String[] names = {"co", "no2", "o3", "pm10", "pm2_5", "so2"};
    Json breakdown = Json.obj();
    for (int i = 0; i < 6; i++) {
      int a = aqi(i, p[COMPONENT[i]]);
      breakdown.put(names[i], Json.obj().put("aqi", a).put("category", Lang.aqiLevel(level(a), "en"))
          .put("translatedDescription", Lang.aqiText(level(a), lang)).put("translatedLevel", Lang.aqiLevel(level(a), lang))
          .put("value", p[COMPONENT[i]]));
    }
    int overall = aqiOverall(p);
    Json components = Json.obj().put("co", p[0]).put("nh3", p[1]).put("no", p[2]).put("no2", p[3]).put("o3", p[4])
        .put("pm10", p[5]).put("pm2_5", p[6]).put("so2", p[7]);
    return Json.obj().put("aqi_overall", overall).put("category", Lang.aqiLevel(level(overall), "en"))
        .put("coord", Json.obj().put("lat", lat).put("lon", lon)).put("components", components)
        .put("translated_category", Json.obj().put("description", Lang.aqiText(level(overall), lang)).put("level", Lang.aqiLevel(level(overall), lang)))
        .put("aqi_breakdown", breakdown);
  }

  // ---- alerts: each hazard found in the next 48 hours, once, from its first hour ----

  static Json alerts(double lat, double lon, long now) {
    Json list = Json.arr();
    String[][] kinds = {{"wind", "Wind Advisory"}, {"rain", "Heavy Rain Warning"}, {"storm", "Severe Thunderstorm Warning"},
        {"heat", "Excessive Heat Warning"}, {"cold", "Extreme Cold Warning"}};
    long start = now - Math.floorMod(now, 3600);
    for (String[] kind : kinds) {
      for (int h = 0; h < 48; h++) {
        long t = start + h * 3600L;
        Weather w = new Weather(lat, lon, t, null);
        String severity = null;
        switch (kind[0]) {
          case "wind": severity = w.windMs >= 8.3 ? "severe" : w.windMs >= 7.8 ? "moderate" : null; break;
          case "rain": severity = w.precipMm >= 3.5 && w.wmo != 95 ? "moderate" : null; break;
          case "storm": severity = w.wmo == 95 ? (w.precipMm > 5 ? "extreme" : "severe") : null; break;
          case "heat": severity = w.tempC >= 38 ? "extreme" : w.tempC >= 35 ? "severe" : null; break;
          default: severity = w.tempC <= -30 ? "extreme" : w.tempC <= -20 ? "severe" : null;
        }
        if (severity == null) continue;
        String id = kind[0] + "-" + Math.round(lat * 100) + "-" + Math.round(lon * 100) + "-" + t / 3600;
        list.add(Json.obj().put("id", id).put("severity", severity).put("event", kind[1])
            .put("headline", kind[1] + " from " + Instant.ofEpochSecond(t) + " (" + severity + ")")
            .put("description", String.format("%s: wind %.1f m/s, precipitation %.1f mm/h, temperature %.1f °C.",
                kind[1], w.windMs, w.precipMm, w.tempC))
            .put("onset", Instant.ofEpochSecond(t).toString()).put("expires", Instant.ofEpochSecond(t + 6 * 3600L).toString()));
        break;
      }
    }
    return Json.obj().put("lat", lat).put("lon", lon).put("alerts", list);
  }

  // ---- WeatherKit-shaped answers, metric: °C, km/h, mb, mm, fractions 0..1 ----

  static Json kitHour(Weather w, long t, boolean current) {
    // pressureTrend is always "steady" here, while real WeatherKit also reports "rising" and
    // "falling". Visibility takes only two fixed values: 800 m for fog code 45 and 20000 m
    // otherwise. windGust is a fixed 1.5 times windSpeed (5.4 = 3.6 × 1.5) rather than a value of
    // its own.
    Json j = Json.obj().put(current ? "asOf" : "forecastStart", Instant.ofEpochSecond(t).toString())
        .put("cloudCover", w.cloud).put("conditionCode", w.kitCondition()).put("daylight", w.day)
        .put("humidity", w.humidity / 100).put("precipitationIntensity", w.precipMm).put("pressure", w.pressure)
        .put("pressureTrend", "steady").put("temperature", w.tempC).put("temperatureApparent", w.feelsC())
        .put("uvIndex", (int) Math.round(w.uv)).put("visibility", w.wmo == 45 ? 800.0 : 20000.0)
        .put("windDirection", (int) w.windDeg).put("windGust", w.windMs * 5.4).put("windSpeed", w.windMs * 3.6);
    if (!current) j.put("precipitationChance", w.precipChance / 100).put("precipitationAmount", w.precipMm);
    return j;
  }

  static Json kitHourly(double lat, double lon, long now) {
    Json hours = Json.arr();
    long start = now - Math.floorMod(now, 3600);
    for (int h = 0; h < 48; h++) hours.add(kitHour(new Weather(lat, lon, start + h * 3600L, null), start + h * 3600L, false));
    return Json.obj().put("name", "HourlyForecast").put("hours", hours);
  }

  static Json kitDaily(double lat, double lon, long now) {
    int off = OpenWeatherMap.offset(lon);
    long day0 = Math.floorDiv(now + off, 86400) * 86400 - off;
    Json days = Json.arr();
    for (int d = 0; d < 10; d++) {
      long start = day0 + d * 86400L;
      double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, amount = 0, chance = 0, uv = 0;
      for (int h = 0; h < 24; h++) {
        Weather w = new Weather(lat, lon, start + h * 3600L, null);
        min = Math.min(min, w.tempC); max = Math.max(max, w.tempC);
        amount += w.precipMm; chance = Math.max(chance, w.precipChance); uv = Math.max(uv, w.uv);
      }
      Weather noon = new Weather(lat, lon, start + 12 * 3600L, null);
      Weather night = new Weather(lat, lon, start + 3 * 3600L, null);
      long[] sun = Weather.sunTimes(lat, lon, start + 12 * 3600L);
      days.add(Json.obj().put("forecastStart", Instant.ofEpochSecond(start).toString())
          .put("forecastEnd", Instant.ofEpochSecond(start + 86400).toString()).put("conditionCode", noon.kitCondition())
          .put("maxUvIndex", (int) Math.round(uv)).put("precipitationAmount", amount).put("precipitationChance", chance / 100)
          .put("precipitationType", amount == 0 ? "clear" : noon.tempC < 0 ? "snow" : "rain")
          .put("sunrise", Instant.ofEpochSecond(sun[0]).toString()).put("sunset", Instant.ofEpochSecond(sun[1]).toString())
          .put("temperatureMax", max).put("temperatureMin", min)
          .put("daytimeForecast", kitHour(noon, start + 7 * 3600L, false).put("forecastEnd", Instant.ofEpochSecond(start + 19 * 3600L).toString()))
          .put("overnightForecast", kitHour(night, start + 19 * 3600L, false).put("forecastEnd", Instant.ofEpochSecond(start + 31 * 3600L).toString())));
    }
    return Json.obj().put("name", "DailyForecast").put("days", days);
  }

  // ---- place search ----

  static Json places(String q, int limit) {
    // This matches only name prefixes among the twenty built-in cities. Queries for streets,
    // postcodes or misspelled names, which Mapbox forward geocoding would resolve, return no
    // features here.
    return features(Places.search(q, limit));
  }

  static Json features(List<Places.Place> found) {
    Json features = Json.arr();
    for (Places.Place p : found) {
      // The ids are readable strings built from the city number or country code. Mapbox returns
      // opaque mapbox_id values.
      String id = "place." + p.id;
      Json country = Json.obj().put("mapbox_id", "country." + p.country).put("name", p.countryName).put("country_code", p.country.toLowerCase());
      Json region = Json.obj().put("mapbox_id", "region." + p.id).put("name", p.region).put("region_code", p.country)
          .put("region_code_full", p.country + "-" + p.region.substring(0, Math.min(3, p.region.length())).toUpperCase());
      Json props = Json.obj().put("mapbox_id", id).put("feature_type", "place").put("full_address", p.name + ", " + p.region + ", " + p.countryName)
          .put("name", p.name).put("name_preferred", p.name).put("place_formatted", p.region + ", " + p.countryName)
          .put("coordinates", Json.obj().put("longitude", p.lon).put("latitude", p.lat))
          .put("bbox", Json.arr().add(p.lon - 0.2).add(p.lat - 0.15).add(p.lon + 0.2).add(p.lat + 0.15))
          .put("context", Json.obj().put("region", region).put("country", country).put("place", Json.obj().put("mapbox_id", id).put("name", p.name)));
      features.add(Json.obj().put("type", "Feature").put("id", id)
          .put("geometry", Json.obj().put("type", "Point").put("coordinates", Json.arr().add(p.lon).add(p.lat))).put("properties", props));
    }
    return Json.obj().put("type", "FeatureCollection").put("features", features).put("attribution", "stand-in");
  }

  // ---- wallpapers: every third one is premium; pictures are gradients drawn from their number ----

  static Json wallpapers(int count) {
    Json list = Json.arr();
    for (int n = 1; n <= count; n++) {
      String url = "https://wallpaper-service.example/images/" + n + ".png";
      list.add(Json.obj().put("id", n).put("name", "Wallpaper " + n).put("url", url).put("thumbUrl", url).put("isPremium", n % 3 == 0));
    }
    return list;
  }

  static StandIn.Resp wallpaperImage(int n) {
    int hue = (n * 47) % 360;
    byte[] png = Png.encode(90, 160, (x, y) -> {
      double k = y / 160.0;
      int r = (int) (127 + 100 * Math.cos(Math.toRadians(hue)) * (1 - k));
      int g = (int) (127 + 100 * Math.cos(Math.toRadians(hue - 120)) * (1 - k));
      int b = (int) (127 + 100 * Math.cos(Math.toRadians(hue + 120)) * (1 - k));
      return r << 24 | g << 16 | b << 8 | 0xff;
    });
    return new StandIn.Resp(200, "image/png", png);
  }
}
