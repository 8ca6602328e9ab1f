/*
 * Validates the key and the coordinates, then builds the current-weather, stepped-forecast or
 * daily JSON for the path. It fills these from Weather values computed per timestamp and names the
 * place with the result of Places.near.
 */
package standin;

import java.time.Instant;

/**
 * Stands for OpenWeatherMap's data API (api.openweathermap.org and pro.openweathermap.org):
 * /data/2.5/weather (current), /data/2.5/forecast (5 days, 3-hour steps), /data/2.5/forecast/daily
 * (daily, cnt days), /data/2.5/forecast/hourly (pro host: 1-hour steps, cnt up to 96) and
 * /data/2.5/forecast/climate (30 days). Query: lat, lon, appid, units
 * (standard = Kelvin, metric, imperial), lang, cnt. A bad key gets HTTP 401 with cod 401, bad
 * coordinates HTTP 400 with cod "400", an unknown path HTTP 404 with cod "404".
 */
final class OpenWeatherMap {
  static StandIn.Resp handle(StandIn.Req r) {
    if (!Routes.validKey(r.get("appid"))) {
      return StandIn.Resp.json(401, "{\"cod\":401,\"message\":\"Invalid API key. Please see https://openweathermap.org/faq#error401 for more info.\"}");
    }
    double lat = Routes.num(r.get("lat")), lon = Routes.num(r.get("lon"));
    if (!Routes.validLat(lat)) return StandIn.Resp.json(400, "{\"cod\":\"400\",\"message\":\"wrong latitude\"}");
    if (!Routes.validLon(lon)) return StandIn.Resp.json(400, "{\"cod\":\"400\",\"message\":\"wrong longitude\"}");
    String units = r.get("units") == null ? "standard" : r.get("units");
    String lang = r.get("lang");
    long now = Routes.now();
    switch (r.path) {
      case "/data/2.5/weather":
        return StandIn.Resp.json(200, current(lat, lon, now, units, lang).toString());
      case "/data/2.5/forecast":
        return StandIn.Resp.json(200, threeHourly(lat, lon, now, units, lang, Routes.intParam(r, "cnt", 40, 1, 40)).toString());
      case "/data/2.5/forecast/hourly":
        return StandIn.Resp.json(200, steps(lat, lon, now, units, lang, Routes.intParam(r, "cnt", 96, 1, 96), 3600).toString());
      case "/data/2.5/forecast/daily":
        return StandIn.Resp.json(200, daily(lat, lon, now, units, lang, Routes.intParam(r, "cnt", 7, 1, 16)).toString());
      case "/data/2.5/forecast/climate":
        return StandIn.Resp.json(200, daily(lat, lon, now, units, lang, Routes.intParam(r, "cnt", 30, 1, 30)).toString());
      default:
        return StandIn.Resp.json(404, "{\"cod\":\"404\",\"message\":\"Internal error\"}");
    }
  }

  static Json weatherArray(Weather w, String lang) {
    return Json.arr().add(Json.obj().put("id", w.owmId()).put("main", w.owmMain())
        .put("description", w.owmDescription(lang)).put("icon", w.owmIcon()));
  }

  static double wind(double ms, String units) { return "imperial".equals(units) ? ms * 2.23694 : ms; }

  /** The UTC offset used for the place: whole hours of its longitude. */
  static int offset(double lon) { return (int) Math.round(lon / 15) * 3600; }

  static Json coord(double lat, double lon) { return Json.obj().put("lon", lon).put("lat", lat); }

  static Json city(double lat, double lon, long now) {
    Places.Place p = Places.near(lat, lon);
    long[] sun = Weather.sunTimes(lat, lon, now);
    return Json.obj().put("id", p == null ? 0 : p.id).put("name", p == null ? "" : p.name).put("coord", coord(lat, lon))
        .put("country", p == null ? "" : p.country).put("population", p == null ? 0 : p.population)
        .put("timezone", offset(lon)).put("sunrise", sun[0]).put("sunset", sun[1]);
  }

  static Json current(double lat, double lon, long now, String units, String lang) {
    Weather w = new Weather(lat, lon, now, null);
    Places.Place p = Places.near(lat, lon);
    long[] sun = Weather.sunTimes(lat, lon, now);
    // temp_min and temp_max sit a fixed 1.2 units either side of temp, and grnd_level is sea-level
    // pressure minus 8, whereas OpenWeatherMap derives these from observations and terrain.
    Json main = Json.obj().put("temp", w.temp(units)).put("feels_like", w.feels(units))
        .put("temp_min", w.temp(units) - 1.2).put("temp_max", w.temp(units) + 1.2)
        .put("pressure", (int) Math.round(w.pressure)).put("humidity", (int) Math.round(w.humidity))
        .put("sea_level", (int) Math.round(w.pressure)).put("grnd_level", (int) Math.round(w.pressure - 8));
    // Visibility is 800 m for WMO fog code 45 and 10000 m otherwise, not a measured value.
    Json j = Json.obj().put("coord", coord(lat, lon)).put("weather", weatherArray(w, lang)).put("base", "stations")
        .put("main", main).put("visibility", w.wmo == 45 ? 800 : 10000)
        .put("wind", Json.obj().put("speed", wind(w.windMs, units)).put("deg", (int) w.windDeg).put("gust", wind(w.windMs * 1.5, units)))
        .put("clouds", Json.obj().put("all", (int) Math.round(w.cloud * 100)));
    if (w.precipMm > 0) j.put(w.tempC < 0 ? "snow" : "rain", Json.obj().put("1h", w.precipMm));
    return j.put("dt", now).put("sys", Json.obj().put("country", p == null ? "" : p.country).put("sunrise", sun[0]).put("sunset", sun[1]))
        .put("timezone", offset(lon)).put("id", p == null ? 0 : p.id).put("name", p == null ? "" : p.name).put("cod", 200);
  }

  static Json threeHourly(double lat, double lon, long now, String units, String lang, int cnt) {
    return steps(lat, lon, now, units, lang, cnt, 10800);
  }

  /** Forecast entries step seconds apart from the next whole step; rain/snow per step ("1h"/"3h"). */
  static Json steps(double lat, double lon, long now, String units, String lang, int cnt, int step) {
    Json list = Json.arr();
    long start = (now / step + 1) * step;
    for (int i = 0; i < cnt; i++) {
      long dt = start + i * (long) step;
      Weather w = new Weather(lat, lon, dt, null);
      Json item = Json.obj().put("dt", dt)
          .put("main", Json.obj().put("temp", w.temp(units)).put("feels_like", w.feels(units)).put("temp_min", w.temp(units))
              .put("temp_max", w.temp(units)).put("pressure", (int) Math.round(w.pressure)).put("sea_level", (int) Math.round(w.pressure))
              .put("grnd_level", (int) Math.round(w.pressure - 8)).put("humidity", (int) Math.round(w.humidity)).put("temp_kf", 0))
          .put("weather", weatherArray(w, lang)).put("clouds", Json.obj().put("all", (int) Math.round(w.cloud * 100)))
          .put("wind", Json.obj().put("speed", wind(w.windMs, units)).put("deg", (int) w.windDeg).put("gust", wind(w.windMs * 1.5, units)))
          .put("visibility", w.wmo == 45 ? 800 : 10000).put("pop", w.precipChance / 100.0);
      if (w.precipMm > 0) item.put(w.tempC < 0 ? "snow" : "rain", Json.obj().put(step / 3600 + "h", w.precipMm * step / 3600));
      item.put("sys", Json.obj().put("pod", w.day ? "d" : "n"))
          .put("dt_txt", Instant.ofEpochSecond(dt).toString().replace('T', ' ').replace("Z", ""));
      list.add(item);
    }
    return Json.obj().put("cod", "200").put("message", 0).put("cnt", cnt).put("list", list).put("city", city(lat, lon, now));
  }

  /** Days start at the place's local midnight; temperatures are sampled through the local day. */
  static Json daily(double lat, double lon, long now, String units, String lang, int cnt) {
    int off = offset(lon);
    long day0 = Math.floorDiv(now + off, 86400) * 86400 - off;
    Json list = Json.arr();
    for (int d = 0; d < cnt; d++) {
      long start = day0 + d * 86400L;
      double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, rain = 0, pop = 0;
      for (int h = 0; h < 24; h++) {
        Weather s = new Weather(lat, lon, start + h * 3600L, null);
        min = Math.min(min, s.temp(units));
        max = Math.max(max, s.temp(units));
        rain += s.precipMm;
        pop = Math.max(pop, s.precipChance);
      }
      Weather noon = new Weather(lat, lon, start + 12 * 3600L, null);
      long[] sun = Weather.sunTimes(lat, lon, start + 12 * 3600L);
      Json temp = Json.obj().put("day", noon.temp(units)).put("min", min).put("max", max)
          .put("night", new Weather(lat, lon, start + 3 * 3600L, null).temp(units))
          .put("eve", new Weather(lat, lon, start + 18 * 3600L, null).temp(units))
          .put("morn", new Weather(lat, lon, start + 9 * 3600L, null).temp(units));
      Json feels = Json.obj().put("day", noon.feels(units))
          .put("night", new Weather(lat, lon, start + 3 * 3600L, null).feels(units))
          .put("eve", new Weather(lat, lon, start + 18 * 3600L, null).feels(units))
          .put("morn", new Weather(lat, lon, start + 9 * 3600L, null).feels(units));
      Json item = Json.obj().put("dt", start + 12 * 3600L).put("sunrise", sun[0]).put("sunset", sun[1]).put("temp", temp)
          .put("feels_like", feels).put("pressure", (int) Math.round(noon.pressure)).put("humidity", (int) Math.round(noon.humidity))
          .put("weather", weatherArray(noon, lang)).put("speed", wind(noon.windMs, units)).put("deg", (int) noon.windDeg)
          .put("gust", wind(noon.windMs * 1.5, units)).put("clouds", (int) Math.round(noon.cloud * 100)).put("pop", pop / 100.0);
      if (rain > 0) item.put("rain", rain);
      list.add(item);
    }
    return Json.obj().put("city", city(lat, lon, now)).put("cod", "200").put("message", 0.1)
        .put("cnt", cnt).put("list", list);
  }
}
