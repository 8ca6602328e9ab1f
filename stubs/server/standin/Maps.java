/*
 * Routes tile, style and catalogue requests by host and path, checks appid or key on every host
 * but openfreemap, and answers with generated JSON or PNG. Weather tiles sample a Weather value at
 * each block centre, turning tile coordinates into latitude and longitude with the Web Mercator
 * formulas.
 */
package standin;

import java.time.Instant;

/**
 * Stands for the map servers: OpenWeatherMap's weather tiles (tile.openweathermap.org/map/{layer}/
 * {z}/{x}/{y}.png, 256 px) and radar (maps.openweathermap.org/maps/2.0/radar/{z}/{x}/{y}?tm=, 512
 * px); MapTiler's styles (/maps/{style}/style.json), its weather catalogue (/weather/latest.json)
 * and tiles (/tiles/{id}/{z}/{x}/{y}.png); openfreemap's style (/styles/{name}) and its tiles.
 * Styles are plain (a background and one raster source on the same host, no glyphs or sprites);
 * every tile is a PNG drawn from the computed weather at its pixels (weather layers) or a plain
 * tinted square with its edges marked (base maps).
 */
final class Maps {
  static final String[] VARIABLES = {"precipitation", "temperature", "wind", "pressure"};

  static StandIn.Resp handle(StandIn.Req r) {
    String[] seg = r.path.split("/");
    long now = Routes.now();
    switch (r.host) {
      case "tiles.openfreemap.org":
        // The style points at PNG raster tiles, whereas OpenFreeMap serves vector tiles.
        if (r.path.startsWith("/styles/") && seg.length == 3) return style(seg[2], "https://tiles.openfreemap.org/planet/{z}/{x}/{y}.png");
        if (r.path.startsWith("/planet/") && seg.length == 5) return base(seg, 2, "positron");
        break;
      case "tile.openweathermap.org":
        if (!Routes.validKey(r.get("appid"))) return unauthorized();
        if (r.path.startsWith("/map/") && seg.length == 6) return weatherTile(seg[2], seg, 3, now, 256);
        break;
      case "maps.openweathermap.org":
        if (!Routes.validKey(r.get("appid"))) return unauthorized();
        if (r.path.startsWith("/maps/2.0/radar/") && seg.length == 7) {
          double tm = Routes.num(r.get("tm"));
          return weatherTile("precipitation_new", seg, 4, Double.isNaN(tm) ? now : (long) tm, 512);
        }
        break;
      default: // api.maptiler.com
        if (!Routes.validKey(r.get("key"))) return unauthorized();
        if (r.path.equals("/weather/latest.json")) return catalogue(now);
        if (r.path.startsWith("/maps/") && seg.length == 4 && seg[3].equals("style.json")) {
          return style(seg[2], "https://api.maptiler.com/tiles/base-" + seg[2] + "/{z}/{x}/{y}.png?key=" + r.get("key"));
        }
        if (r.path.startsWith("/tiles/") && seg.length == 6) {
          if (seg[2].startsWith("base-")) return base(seg, 3, seg[2].substring(5));
          // weather keyframe ids are "<variable>-<epoch seconds>"
          int dash = seg[2].lastIndexOf('-');
          double t = dash < 0 ? Double.NaN : Routes.num(seg[2].substring(dash + 1));
          if (Double.isNaN(t)) break;
          return weatherTile(seg[2].substring(0, dash) + "_new", seg, 3, (long) t, 256);
        }
    }
    return StandIn.Resp.json(404, "{\"message\":\"Not Found\"}");
  }

  static StandIn.Resp unauthorized() {
    return StandIn.Resp.json(401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
  }

  static StandIn.Resp style(String name, String tiles) {
    int tint = tint(name);
    String json = Json.obj().put("version", 8).put("name", name)
        .put("sources", Json.obj().put("base", Json.obj().put("type", "raster").put("tiles", Json.arr().add(tiles)).put("tileSize", 256).put("maxzoom", 18)))
        .put("layers", Json.arr()
            .add(Json.obj().put("id", "background").put("type", "background").put("paint", Json.obj().put("background-color", String.format("#%06x", tint >>> 8))))
            .add(Json.obj().put("id", "base").put("type", "raster").put("source", "base")))
        .toString();
    return StandIn.Resp.json(200, json);
  }

  /** A colour per style name: dark styles dark, satellite green, others light. */
  static int tint(String name) {
    if (name.contains("dark")) return 0x263238ff;
    if (name.contains("satellite")) return 0x4e6b3aff;
    if (name.contains("outdoor")) return 0xe8f0dcff;
    return 0xf2efe9ff;
  }

  static int[] zxy(String[] seg, int at) {
    String y = seg[at + 2].replace(".png", "");
    int z = (int) Routes.num(seg[at]), x = (int) Routes.num(seg[at + 1]), yy = (int) Routes.num(y);
    if (z < 0 || z > 22 || x < 0 || yy < 0 || x >= (1 << z) || yy >= (1 << z) || Double.isNaN(Routes.num(y))) return null;
    return new int[] {z, x, yy};
  }

  static StandIn.Resp base(String[] seg, int at, String style) {
    int[] t = zxy(seg, at);
    if (t == null) return StandIn.Resp.json(404, "{\"message\":\"Not Found\"}");
    int tint = tint(style);
    // Every base tile is the same tinted square with its top and left pixel rows marked, whatever
    // z, x and y, so no map features appear.
    return new StandIn.Resp(200, "image/png", Png.encode(256, 256, (x, y) -> x == 0 || y == 0 ? (tint ^ 0x20202000) : tint));
  }

  /** Weather drawn from the computed field at each 8-px block of the tile, at time t. */
  static StandIn.Resp weatherTile(String layer, String[] seg, int at, long t, int size) {
    int[] zxy = zxy(seg, at);
    if (zxy == null) return StandIn.Resp.json(404, "{\"message\":\"Not Found\"}");
    String var = layer.replace("_new", "");
    if (!var.equals("precipitation") && !var.equals("clouds") && !var.equals("temp") && !var.equals("temperature")
        && !var.equals("wind") && !var.equals("pressure")) {
      return StandIn.Resp.json(404, "{\"message\":\"Unknown layer " + layer + "\"}");
    }
    int blocks = size / 8;
    int[] colour = new int[blocks * blocks];
    double n = 1 << zxy[0];
    for (int by = 0; by < blocks; by++) {
      for (int bx = 0; bx < blocks; bx++) {
        double lon = (zxy[1] + (bx + 0.5) / blocks) / n * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (zxy[2] + (by + 0.5) / blocks) / n))));
        colour[by * blocks + bx] = colour(var, new Weather(lat, lon, t, null));
      }
    }
    return new StandIn.Resp(200, "image/png", Png.encode(size, size, (x, y) -> colour[(y / 8) * blocks + x / 8]));
  }

  static int colour(String var, Weather w) {
    switch (var) {
      case "precipitation": {
        if (w.precipMm <= 0) return 0;
        int a = (int) Math.min(255, 80 + w.precipMm * 40);
        return (w.precipMm > 3 ? 0x1e3cffff : 0x78c8ffff) & 0xffffff00 | a;
      }
      case "clouds": return 0xffffff00 | (int) (w.cloud * 200);
      case "wind": return 0x9b59b600 | (int) Math.min(255, w.windMs * 25);
      case "pressure": return (w.pressure > 1013 ? 0xe67e2200 : 0x2980b900) | (int) Math.min(255, Math.abs(w.pressure - 1013) * 12);
      default: {
        double k = Weather.clamp((w.tempC + 30) / 70, 0, 1);
        return ((int) (255 * k)) << 24 | 60 << 16 | ((int) (255 * (1 - k))) << 8 | 0xa0;
      }
    }
  }

  /** Keyframes every hour from 3 hours back to 24 ahead, per variable. */
  static StandIn.Resp catalogue(long now) {
    long start = now - Math.floorMod(now, 3600) - 3 * 3600L;
    Json vars = Json.arr();
    for (String v : VARIABLES) {
      Json frames = Json.arr();
      for (int h = 0; h <= 27; h++) {
        long t = start + h * 3600L;
        frames.add(Json.obj().put("id", v + "-" + t).put("timestamp", Instant.ofEpochSecond(t).toString()));
      }
      vars.add(Json.obj().put("metadata", Json.obj().put("weather_variable", Json.obj().put("variable_id", v).put("name", v)))
          .put("keyframes", frames));
    }
    return StandIn.Resp.json(200, Json.obj().put("variables", vars).toString());
  }
}
