package standin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the stand-in servers: sends each request to the service its host stands for, and holds
 * the checks they share. Keys: a key in the code's own placeholder style (YOUR_...) or one listed
 * in -Dstandin.keys (default "standin-key") is valid; any other or a missing key is refused the
 * way that service refuses it. Coordinates outside the globe or not numbers are an unknown
 * location.
 */
final class Routes implements StandIn.Handler {
  static final Set<String> KEYS = new HashSet<>(Arrays.asList(System.getProperty("standin.keys", "standin-key").split(",")));

  static boolean validKey(String key) {
    return key != null && (key.startsWith("YOUR_") || KEYS.contains(key));
  }

  /** The number, or NaN when missing or not a number. */
  static double num(String s) {
    try {
      return s == null ? Double.NaN : Double.parseDouble(s.trim());
    } catch (NumberFormatException e) {
      return Double.NaN;
    }
  }

  static boolean validLat(double lat) { return lat >= -90 && lat <= 90; }

  static boolean validLon(double lon) { return lon >= -180 && lon <= 180; }

  static int intParam(StandIn.Req r, String name, int dflt, int min, int max) {
    double v = num(r.get(name));
    return Double.isNaN(v) ? dflt : (int) Math.max(min, Math.min(max, v));
  }

  /** The clock the answers are computed for: -Dstandin.now=<epoch s> pins it, else the real time. */
  static long now() {
    String pinned = System.getProperty("standin.now");
    return pinned != null ? Long.parseLong(pinned) : System.currentTimeMillis() / 1000;
  }

  @Override public StandIn.Resp handle(StandIn.Req r) {
    String host = r.host == null ? "" : r.host;
    switch (host) {
      case "api.openweathermap.org":
      case "pro.openweathermap.org":
        return OpenWeatherMap.handle(r);
      case "api.open-meteo.com":
      case "customer-api.open-meteo.com":
      case "air-quality-api.open-meteo.com":
        return OpenMeteo.handle(r);
      case "tile.openweathermap.org":
      case "maps.openweathermap.org":
      case "api.maptiler.com":
      case "tiles.openfreemap.org":
        return Maps.handle(r);
      case "air-service.example":
      case "first-host.example":
      case "second-host.example":
      case "weatherkit-service.example":
      case "place-service.example":
      case "wallpaper-service.example":
        return Services.handle(r);
      default:
        return StandIn.Resp.json(404, "{\"message\":\"stand-in: unknown host " + host + "\"}");
    }
  }
}
