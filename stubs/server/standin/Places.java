package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in servers: the place names they know (a small gazetteer of world cities),
 * for the city name of a weather answer (nearest city within 100 km, else no name, as the real
 * services answer for open land or sea) and for place search by name.
 */
final class Places {
  static final class Place {
    final int id; final String name, region, country, countryName; final double lat, lon; final int population;

    Place(int id, String name, String region, String country, String countryName, double lat, double lon, int population) {
      this.id = id; this.name = name; this.region = region; this.country = country; this.countryName = countryName;
      this.lat = lat; this.lon = lon; this.population = population;
    }
  }

  static final Place[] ALL = {
      new Place(2988507, "Paris", "Île-de-France", "FR", "France", 48.8534, 2.3488, 2138551),
      new Place(2643743, "London", "England", "GB", "United Kingdom", 51.5085, -0.1257, 8961989),
      new Place(2950159, "Berlin", "Berlin", "DE", "Germany", 52.5244, 13.4105, 3426354),
      new Place(3117735, "Madrid", "Community of Madrid", "ES", "Spain", 40.4165, -3.7026, 3255944),
      new Place(3169070, "Rome", "Lazio", "IT", "Italy", 41.8947, 12.4839, 2318895),
      new Place(2673730, "Stockholm", "Stockholm", "SE", "Sweden", 59.3294, 18.0687, 1515017),
      new Place(3413829, "Reykjavik", "Capital Region", "IS", "Iceland", 64.1355, -21.8954, 118918),
      new Place(5128581, "New York", "New York", "US", "United States", 40.7143, -74.006, 8175133),
      new Place(5368361, "Los Angeles", "California", "US", "United States", 34.0522, -118.2437, 3971883),
      new Place(6167865, "Toronto", "Ontario", "CA", "Canada", 43.7001, -79.4163, 2600000),
      new Place(3530597, "Mexico City", "Mexico City", "MX", "Mexico", 19.4285, -99.1277, 12294193),
      new Place(3448439, "São Paulo", "São Paulo", "BR", "Brazil", -23.5475, -46.6361, 10021295),
      new Place(360630, "Cairo", "Cairo", "EG", "Egypt", 30.0626, 31.2497, 7734614),
      new Place(3369157, "Cape Town", "Western Cape", "ZA", "South Africa", -33.9258, 18.4232, 3433441),
      new Place(524901, "Moscow", "Moscow", "RU", "Russia", 55.7522, 37.6156, 10381222),
      new Place(1275339, "Mumbai", "Maharashtra", "IN", "India", 19.0144, 72.8479, 12691836),
      new Place(1816670, "Beijing", "Beijing", "CN", "China", 39.9075, 116.3972, 11716620),
      new Place(1850147, "Tokyo", "Tokyo", "JP", "Japan", 35.6895, 139.6917, 8336599),
      new Place(1880252, "Singapore", "Singapore", "SG", "Singapore", 1.2897, 103.8501, 3547809),
      new Place(2147714, "Sydney", "New South Wales", "AU", "Australia", -33.8679, 151.2073, 4627345),
  };

  /** Great-circle distance in km. */
  static double km(double lat1, double lon1, double lat2, double lon2) {
    double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
    double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  /** The nearest known city within 100 km, or null. */
  static Place near(double lat, double lon) {
    Place best = null;
    double bestKm = 100;
    for (Place p : ALL) {
      double d = km(lat, lon, p.lat, p.lon);
      if (d <= bestKm) { best = p; bestKm = d; }
    }
    return best;
  }

  /** Cities whose name starts with the text (case and accents of the text as typed), at most limit. */
  static List<Place> search(String text, int limit) {
    List<Place> out = new ArrayList<>();
    String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    if (q.isEmpty()) return out;
    for (Place p : ALL) {
      if (p.name.toLowerCase(Locale.ROOT).startsWith(q) && out.size() < limit) out.add(p);
    }
    return out;
  }
}
