package standin;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * Part of the stand-in servers: the weather they report, computed as deterministic functions of
 * latitude, longitude and time (and a small bias per forecast model), so that the same request
 * always gets the same answer and two places or two hours get different ones.
 * Temperature follows latitude, season (by hemisphere) and the sun's hour; a moving "front"
 * field drives cloud, rain and pressure; sunrise and sunset come from the solar declination.
 */
final class Weather {
  final double lat, lon;
  final long t;              // epoch seconds, UTC
  final double tempC, humidity, windMs, windDeg, pressure, cloud, precipMm, precipChance, uv;
  final boolean day;
  final int wmo;             // WMO weather code, as Open-Meteo reports it

  Weather(double lat, double lon, long t, String model) {
    this.lat = lat; this.lon = lon; this.t = t;
    double bias = model == null || model.isEmpty() ? 0 : ((model.hashCode() & 0xff) / 255.0 - 0.5) * 1.5;
    double days = t / 86400.0;
    double front = Math.sin(lat * 0.21 + lon * 0.13 + days / 1.7 + bias) * Math.cos(lat * 0.17 - lon * 0.23 + days / 2.9);
    double gust = Math.sin(lat * 0.11 - lon * 0.19 + days / 1.3);
    cloud = clamp(0.5 + 0.6 * front, 0, 1);
    precipMm = Math.max(0, front - 0.35) * 6;
    precipChance = Math.round(100 * clamp((front + 0.2) / 1.2, 0, 1));
    double solarHour = solarHour(lon, t);
    double season = -Math.cos(2 * Math.PI * (dayOfYear(t) - 15) / 365.25) * 0.18 * Math.abs(lat) * Math.signum(lat);
    double diurnal = 4 * Math.cos(2 * Math.PI * (solarHour - 15) / 24) * (1 - 0.5 * cloud);
    tempC = 27 - 0.35 * Math.abs(lat) + season + diurnal + 2 * Math.sin(lon * 0.05 + lat * 0.08) - 2 * front + bias;
    humidity = clamp(62 + 30 * front - 3 * diurnal, 5, 100);
    windMs = 1.5 + 7 * Math.abs(gust);
    windDeg = ((lon * 7 + lat * 3 + days * 120) % 360 + 360) % 360;
    pressure = 1013 - 12 * front + 3 * gust;
    double elev = sunElevation(lat, lon, t);
    day = elev > -0.833;
    uv = Math.max(0, 12 * Math.sin(Math.toRadians(elev))) * (1 - 0.5 * cloud);
    if (precipMm > 4 && tempC > 15) wmo = 95;
    else if (precipMm > 0) wmo = tempC < 0 ? (precipMm > 3 ? 75 : precipMm > 1 ? 73 : 71) : (precipMm > 3 ? 65 : precipMm > 1 ? 63 : 61);
    else if (humidity > 97 && windMs < 2) wmo = 45;
    else wmo = cloud < 0.15 ? 0 : cloud < 0.35 ? 1 : cloud < 0.65 ? 2 : 3;
  }

  double temp(String units) {
    if ("imperial".equals(units) || "fahrenheit".equals(units)) return tempC * 9 / 5 + 32;
    if ("metric".equals(units) || "celsius".equals(units)) return tempC;
    return tempC + 273.15; // OpenWeatherMap's default "standard" units are Kelvin
  }

  /** Australian apparent temperature (humidity and wind), in °C. */
  double feelsC() {
    double e = humidity / 100 * 6.105 * Math.exp(17.27 * tempC / (237.7 + tempC));
    return tempC + 0.33 * e - 0.70 * windMs - 4.0;
  }

  double feels(String units) {
    double f = feelsC();
    if ("imperial".equals(units) || "fahrenheit".equals(units)) return f * 9 / 5 + 32;
    if ("metric".equals(units) || "celsius".equals(units)) return f;
    return f + 273.15;
  }

  /**
   * Pollutant concentrations in µg/m³: {co, nh3, no, no2, o3, pm10, pm2_5, so2}. A regional
   * level (higher near known cities) is diluted by wind; ozone follows the sun.
   */
  double[] pollutants() {
    Places.Place city = Places.near(lat, lon);
    double level = 0.5 + 0.4 * Math.sin(lat * 0.5 + lon * 0.9 + t / 86400.0 / 3.1) + (city != null ? 0.8 : 0);
    double dilution = 1 / (1 + windMs / 6);
    double pm25 = 3 + 28 * level * dilution;
    return new double[] {180 + 500 * level * dilution, 0.5 + 4 * level, 0.2 + 9 * level * dilution, 4 + 38 * level * dilution,
        30 + 9 * uv + 10 * (1 - cloud), pm25 * 1.6, pm25, 0.8 + 9 * level * dilution};
  }

  // ---- the sun ----

  static double solarHour(double lon, long t) {
    return (((t % 86400) / 3600.0 + lon / 15) % 24 + 24) % 24;
  }

  static int dayOfYear(long t) {
    return Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC).getDayOfYear();
  }

  static double declination(long t) {
    return 23.44 * Math.sin(2 * Math.PI * (284 + dayOfYear(t)) / 365.0);
  }

  /** Degrees above the horizon. */
  static double sunElevation(double lat, double lon, long t) {
    double phi = Math.toRadians(lat), d = Math.toRadians(declination(t));
    double h = Math.toRadians(15 * (solarHour(lon, t) - 12));
    return Math.toDegrees(Math.asin(Math.sin(phi) * Math.sin(d) + Math.cos(phi) * Math.cos(d) * Math.cos(h)));
  }

  /** {sunrise, sunset} in epoch seconds for the UTC day holding t; polar day/night clamp to the day. */
  static long[] sunTimes(double lat, double lon, long t) {
    long day0 = Math.floorDiv(t, 86400) * 86400;
    double phi = Math.toRadians(lat), d = Math.toRadians(declination(t));
    double cosW = -Math.tan(phi) * Math.tan(d);
    double w = Math.toDegrees(Math.acos(clamp(cosW, -1, 1)));
    double noon = 12 - lon / 15;
    return new long[] {day0 + Math.round((noon - w / 15) * 3600), day0 + Math.round((noon + w / 15) * 3600)};
  }

  // ---- names used by the services ----

  /** OpenWeatherMap condition id for the WMO code. */
  int owmId() {
    switch (wmo) {
      case 0: return 800;
      case 1: return 801;
      case 2: return 802;
      case 3: return 804;
      case 45: return 741;
      case 61: return 500;
      case 63: return 501;
      case 65: return 502;
      case 71: return 600;
      case 73: return 601;
      case 75: return 602;
      default: return 211;
    }
  }

  String owmMain() {
    int id = owmId();
    return id == 800 ? "Clear" : id > 800 ? "Clouds" : id == 741 ? "Fog" : id >= 600 ? "Snow" : id >= 500 ? "Rain" : "Thunderstorm";
  }

  String owmIcon() {
    int id = owmId();
    String n = id == 800 ? "01" : id == 801 ? "02" : id == 802 ? "03" : id == 804 ? "04" : id == 741 ? "50"
        : id >= 600 ? "13" : id >= 500 ? "10" : "11";
    return n + (day ? "d" : "n");
  }

  String owmDescription(String lang) {
    return Lang.describe(owmId(), lang);
  }

  /** Apple WeatherKit condition code. */
  String kitCondition() {
    switch (wmo) {
      case 0: return "Clear";
      case 1: return "MostlyClear";
      case 2: return "PartlyCloudy";
      case 3: return "Cloudy";
      case 45: return "Foggy";
      case 61: return "Drizzle";
      case 63: return "Rain";
      case 65: return "HeavyRain";
      case 71: return "Flurries";
      case 73: return "Snow";
      case 75: return "HeavySnow";
      default: return "Thunderstorms";
    }
  }

  static double clamp(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }
}
