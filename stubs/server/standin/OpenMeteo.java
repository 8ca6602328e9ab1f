/*
 * Splits comma-separated coordinate lists into one recursive call per place, then resolves the
 * time zone and units. For each place it fills the current, hourly and daily blocks from Vars,
 * which builds a Weather value for each timestamp and converts it to the requested unit.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.StringJoiner;

/**
 * Stands for Open-Meteo: /v1/forecast on api.open-meteo.com and customer-api.open-meteo.com (the
 * latter wants a valid apikey), and /v1/air-quality on air-quality-api.open-meteo.com. Query:
 * latitude, longitude, current=, hourly=, daily= (variable lists), models=, forecast_days,
 * past_days, timezone (auto, GMT or a zone id), temperature_unit, wind_speed_unit. Times are local
 * ISO strings without offset, as Open-Meteo writes them. Comma-separated latitude and longitude
 * lists give a JSON array of the per-place answers, in order. Errors are HTTP 400 (401 for a bad key)
 * with {"error":true,"reason":...}; a regional model outside its area gives nulls.
 */
final class OpenMeteo {
  static StandIn.Resp error(int status, String reason) {
    return StandIn.Resp.json(status, Json.obj().put("error", true).put("reason", reason).toString());
  }

  static StandIn.Resp handle(StandIn.Req r) {
    boolean air = r.host.startsWith("air-quality");
    if (!r.path.equals(air ? "/v1/air-quality" : "/v1/forecast")) return error(404, "Not Found");
    if (r.host.startsWith("customer-") && !Routes.validKey(r.get("apikey"))) return error(401, "Invalid API key");
    String lats = String.valueOf(r.get("latitude")), lons = String.valueOf(r.get("longitude"));
    if (lats.contains(",") || lons.contains(",")) {
      String[] la = lats.split(",", -1), lo = lons.split(",", -1);
      if (la.length != lo.length) return error(400, "Parameter 'latitude' and 'longitude' must have the same number of elements");
      StringJoiner all = new StringJoiner(",", "[", "]");
      for (int i = 0; i < la.length; i++) {
        StandIn.Req one = new StandIn.Req(r.host, r.method, r.path, r.query);
        one.params.put("latitude", la[i]);
        one.params.put("longitude", lo[i]);
        StandIn.Resp answer = handle(one);
        if (answer.status != 200) return answer;
        all.add(new String(answer.body, StandardCharsets.UTF_8));
      }
      return StandIn.Resp.json(200, all.toString());
    }
    double lat = Routes.num(r.get("latitude")), lon = Routes.num(r.get("longitude"));
    if (!Routes.validLat(lat)) return error(400, "Latitude must be in range of -90 to 90°. Given: " + r.get("latitude") + ".");
    if (!Routes.validLon(lon)) return error(400, "Longitude must be in range of -180 to 180°. Given: " + r.get("longitude") + ".");
    String model = r.get("models");
    Models.Model m = model == null ? null : Models.find(model);
    if (model != null && m == null) return error(400, "Cannot initialize MultiDomains from invalid String value " + model + ".");
    boolean covered = m == null || m.covers(lat, lon);
    long now = Routes.now();
    String tz = r.get("timezone") == null ? "GMT" : r.get("timezone");
    int off;
    String tzName;
    if (tz.equals("auto")) {
      // auto takes a whole-hour offset from longitude and names it GMT+n, whereas Open-Meteo
      // resolves a real zone id such as Europe/Berlin, with its daylight-saving rules.
      off = OpenWeatherMap.offset(lon);
      tzName = off == 0 ? "GMT" : String.format("GMT%+d", off / 3600);
    } else if (tz.equals("GMT") || tz.equals("UTC")) {
      off = 0; tzName = "GMT";
    } else {
      try {
        off = ZoneId.of(tz).getRules().getOffset(Instant.ofEpochSecond(now)).getTotalSeconds(); tzName = tz;
      } catch (RuntimeException e) {
        return error(400, "Invalid timezone");
      }
    }
    boolean fahrenheit = "fahrenheit".equals(r.get("temperature_unit"));
    String windUnit = r.get("wind_speed_unit") == null ? "kmh" : r.get("wind_speed_unit");
    int days = Routes.intParam(r, "forecast_days", air ? 5 : 7, 1, 16);
    // past_days is limited to 7 here, while Open-Meteo accepts far more for forecasts.
    int past = Routes.intParam(r, "past_days", 0, 0, 7);
    long day0 = Math.floorDiv(now + off, 86400) * 86400 - off - past * 86400L;

    // Coordinates are echoed as given, elevation is always 0 and generationtime_ms is fixed,
    // whereas Open-Meteo returns the grid cell's coordinates and terrain height.
    // timezone_abbreviation only repeats the zone name rather than giving an abbreviation such as
    // CET.
    Json root = Json.obj().put("latitude", lat).put("longitude", lon).put("generationtime_ms", 0.05)
        .put("utc_offset_seconds", off).put("timezone", tzName).put("timezone_abbreviation", tzName).put("elevation", 0.0);
    Vars v = new Vars(lat, lon, model, covered, fahrenheit, windUnit, air);
    if (r.get("current") != null) {
      long t = now - Math.floorMod(now, 900);
      Json units = Json.obj().put("time", "iso8601").put("interval", "seconds");
      Json cur = Json.obj().put("time", local(t, off)).put("interval", 900);
      for (String name : r.get("current").split(",")) {
        if (!v.known(name)) return error(400, "Cannot initialize ForecastVariable from invalid String value " + name + ".");
        units.put(name, v.unit(name));
        cur.put(name, v.value(name, t));
      }
      root.put("current_units", units).put("current", cur);
    }
    if (r.get("hourly") != null) {
      int n = (days + past) * 24;
      Json units = Json.obj().put("time", "iso8601");
      Json hourly = Json.obj();
      Json times = Json.arr();
      for (int i = 0; i < n; i++) times.add(local(day0 + i * 3600L, off));
      hourly.put("time", times);
      for (String name : r.get("hourly").split(",")) {
        if (!v.known(name)) return error(400, "Cannot initialize ForecastVariable from invalid String value " + name + ".");
        Json values = Json.arr();
        for (int i = 0; i < n; i++) values.add(v.value(name, day0 + i * 3600L));
        units.put(name, v.unit(name));
        hourly.put(name, values);
      }
      root.put("hourly_units", units).put("hourly", hourly);
    }
    if (r.get("daily") != null && !air) {
      int n = days + past;
      Json units = Json.obj().put("time", "iso8601");
      Json daily = Json.obj();
      Json times = Json.arr();
      for (int i = 0; i < n; i++) times.add(local(day0 + i * 86400L, off).substring(0, 10));
      daily.put("time", times);
      for (String name : r.get("daily").split(",")) {
        Json values = Json.arr();
        for (int i = 0; i < n; i++) {
          Object val = v.daily(name, day0 + i * 86400L, off);
          if (val == Vars.UNKNOWN) return error(400, "Cannot initialize DailyVariable from invalid String value " + name + ".");
          values.add(val);
        }
        units.put(name, name.startsWith("sun") ? "iso8601" : v.unit(name.replaceAll("_(max|min|sum)$", "")));
        daily.put(name, values);
      }
      root.put("daily_units", units).put("daily", daily);
    }
    return StandIn.Resp.json(200, root.toString());
  }

  static String local(long t, int off) {
    return Instant.ofEpochSecond(t).atOffset(ZoneOffset.ofTotalSeconds(off)).toLocalDateTime().toString().substring(0, 16);
  }

  /** The variables Open-Meteo names, computed for one time. */
  static final class Vars {
    static final Object UNKNOWN = new Object();
    final double lat, lon; final String model; final boolean covered, fahrenheit, air; final String windUnit;

    Vars(double lat, double lon, String model, boolean covered, boolean fahrenheit, String windUnit, boolean air) {
      this.lat = lat; this.lon = lon; this.model = model; this.covered = covered;
      this.fahrenheit = fahrenheit; this.windUnit = windUnit; this.air = air;
    }

    boolean known(String name) { return !unit(name).equals("?"); }

    String unit(String name) {
      switch (name) {
        case "temperature_2m": case "apparent_temperature": return air ? "?" : fahrenheit ? "°F" : "°C";
        case "relative_humidity_2m": case "cloud_cover": case "precipitation_probability": return air ? "?" : "%";
        case "weather_code": return air ? "?" : "wmo code";
        case "wind_speed_10m": return air ? "?" : windUnit.equals("ms") ? "m/s" : windUnit.equals("mph") ? "mp/h" : windUnit.equals("kn") ? "kn" : "km/h";
        case "wind_direction_10m": return air ? "?" : "°";
        case "surface_pressure": case "pressure_msl": return air ? "?" : "hPa";
        case "precipitation": return air ? "?" : "mm";
        case "is_day": return air ? "?" : "";
        case "uv_index": case "uv_index_clear_sky": return "";
        case "pm10": case "pm2_5": case "carbon_monoxide": case "nitrogen_dioxide": case "ozone": case "sulphur_dioxide": return air ? "μg/m³" : "?";
        case "european_aqi": return air ? "EAQI" : "?";
        case "us_aqi": return air ? "USAQI" : "?";
        default: return "?";
      }
    }

    double temp(double c) { return fahrenheit ? c * 9 / 5 + 32 : c; }

    double wind(double ms) {
      switch (windUnit) {
        case "ms": return ms;
        case "mph": return ms * 2.23694;
        case "kn": return ms * 1.94384;
        default: return ms * 3.6;
      }
    }

    Object value(String name, long t) {
      if (!covered) return null;
      Weather w = new Weather(lat, lon, t, model);
      double[] p = w.pollutants();
      switch (name) {
        case "temperature_2m": return temp(w.tempC);
        case "apparent_temperature": return temp(w.feelsC());
        case "relative_humidity_2m": return (int) Math.round(w.humidity);
        case "cloud_cover": return (int) Math.round(w.cloud * 100);
        case "precipitation_probability": return (int) w.precipChance;
        case "weather_code": return w.wmo;
        case "wind_speed_10m": return wind(w.windMs);
        case "wind_direction_10m": return (int) w.windDeg;
        case "surface_pressure": return w.pressure - 1.2;
        case "pressure_msl": return w.pressure;
        case "precipitation": return w.precipMm;
        case "is_day": return w.day ? 1 : 0;
        case "uv_index": return w.uv;
        case "uv_index_clear_sky": return w.uv / (1 - 0.5 * w.cloud);
        case "carbon_monoxide": return p[0];
        case "nitrogen_dioxide": return p[3];
        case "ozone": return p[4];
        case "pm10": return p[5];
        case "pm2_5": return p[6];
        case "sulphur_dioxide": return p[7];
        case "european_aqi": return (int) Math.round(Math.max(p[6] * 2, p[5]));
        case "us_aqi": return Services.aqiOverall(p);
        default: return null;
      }
    }

    /** A day's value: max/min/sum over its 24 hours, or the sun's times. */
    Object daily(String name, long start, int off) {
      if (name.equals("sunrise") || name.equals("sunset")) {
        long[] sun = Weather.sunTimes(lat, lon, start + 12 * 3600L - off);
        return local(sun[name.equals("sunrise") ? 0 : 1], off);
      }
      String base = name.replaceAll("_(max|min|sum)$", "");
      if (name.equals(base) && !name.equals("weather_code")) return UNKNOWN;
      if (!known(base)) return UNKNOWN;
      if (!covered) return null;
      if (name.equals("weather_code")) {
        int worst = 0;
        for (int h = 0; h < 24; h++) worst = Math.max(worst, new Weather(lat, lon, start + h * 3600L, model).wmo);
        return worst;
      }
      double acc = name.endsWith("_min") ? Double.MAX_VALUE : name.endsWith("_max") ? -Double.MAX_VALUE : 0;
      for (int h = 0; h < 24; h++) {
        double x = ((Number) value(base, start + h * 3600L)).doubleValue();
        acc = name.endsWith("_min") ? Math.min(acc, x) : name.endsWith("_max") ? Math.max(acc, x) : acc + x;
      }
      return acc;
    }
  }
}
