package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in servers: the forecast models they know, with the area each covers
 * (global models cover the whole globe). Open-Meteo accepts only these ids in models=, gives
 * nulls outside a regional model's area, and the weather-models service lists them per place.
 */
final class Models {
  static final class Model {
    final String id, name, provider;
    final double resolutionKm, latMin, latMax, lonMin, lonMax;
    final boolean global;

    Model(String id, String name, String provider, double km, double latMin, double latMax, double lonMin, double lonMax) {
      this.id = id; this.name = name; this.provider = provider; this.resolutionKm = km;
      this.latMin = latMin; this.latMax = latMax; this.lonMin = lonMin; this.lonMax = lonMax;
      this.global = latMin <= -90 && latMax >= 90;
    }

    boolean covers(double lat, double lon) {
      return lat >= latMin && lat <= latMax && lon >= lonMin && lon <= lonMax;
    }
  }

  static final Model[] ALL = {
      new Model("best_match", "Best match", "Open-Meteo", 11, -90, 90, -180, 180),
      new Model("ecmwf_ifs025", "ECMWF IFS 0.25°", "ECMWF", 25, -90, 90, -180, 180),
      new Model("gfs_seamless", "GFS", "NOAA", 13, -90, 90, -180, 180),
      new Model("icon_seamless", "ICON", "DWD", 11, -90, 90, -180, 180),
      new Model("icon_global", "ICON Global", "DWD", 11, -90, 90, -180, 180),
      new Model("icon_eu", "ICON-EU", "DWD", 7, 29.5, 70.5, -23.5, 62.5),
      new Model("icon_d2", "ICON-D2", "DWD", 2, 43.2, 58.1, -3.9, 20.3),
      new Model("meteofrance_arome_france", "AROME France", "Météo-France", 1.3, 37.5, 55.4, -12, 16),
      new Model("gfs_hrrr", "HRRR", "NOAA", 3, 21, 53, -134, -60),
      new Model("jma_msm", "JMA MSM", "JMA", 5, 22.4, 47.6, 120, 150),
      new Model("metno_nordic", "MET Nordic", "MET Norway", 1, 52.3, 73.9, -7, 37.7),
  };

  static Model find(String id) {
    for (Model m : ALL) if (m.id.equals(id)) return m;
    return null;
  }

  /** Regional models covering the place (onlyLocal) or every model covering it, finest first. */
  static List<Model> covering(double lat, double lon, boolean onlyLocal) {
    List<Model> out = new ArrayList<>();
    for (Model m : ALL) if (m.covers(lat, lon) && !(onlyLocal && m.global) && !m.id.equals("best_match")) out.add(m);
    out.sort((a, b) -> Double.compare(a.resolutionKm, b.resolutionKm));
    return out;
  }
}
