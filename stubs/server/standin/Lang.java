/*
 * Gives weather-condition and air-quality wording in one of five languages, picked by the first
 * two letters of a lang code, with English for a null or unknown code.
 */
package standin;

import java.util.Locale;

/**
 * Part of the stand-in servers: the words their answers carry in the language a request asks for
 * (lang=xx or xx_YY; English, German, French, Spanish and Italian, others get English, as the
 * real services fall back).
 */
final class Lang {
  /**
   * Codes that OpenWeatherMap does translate, such as ru or zh_cn, get English here.
   */
  private static final String[] LANGS = {"en", "de", "fr", "es", "it"};

  static int index(String lang) {
    String l = lang == null ? "en" : lang.toLowerCase(Locale.ROOT);
    if (l.length() > 2) l = l.substring(0, 2);
    for (int i = 0; i < LANGS.length; i++) if (LANGS[i].equals(l)) return i;
    return 0;
  }

  private static final String[][] CONDITIONS = {
      // id group:  clear, few clouds, scattered, overcast, fog, light rain, rain, heavy rain, light snow, snow, heavy snow, thunderstorm
      {"clear sky", "few clouds", "scattered clouds", "overcast clouds", "fog", "light rain", "moderate rain", "heavy intensity rain", "light snow", "snow", "heavy snow", "thunderstorm"},
      {"Klarer Himmel", "ein paar Wolken", "Mäßig bewölkt", "Bedeckt", "Nebel", "Leichter Regen", "Mäßiger Regen", "Starker Regen", "Mäßiger Schnee", "Schnee", "Starker Schneefall", "Gewitter"},
      {"ciel dégagé", "peu nuageux", "partiellement nuageux", "couvert", "brouillard", "légère pluie", "pluie modérée", "forte pluie", "légères chutes de neige", "neige", "fortes chutes de neige", "orage"},
      {"cielo claro", "algo de nubes", "nubes dispersas", "nubes", "niebla", "lluvia ligera", "lluvia moderada", "lluvia de gran intensidad", "nevada ligera", "nieve", "nevada intensa", "tormenta"},
      {"cielo sereno", "poche nuvole", "nubi sparse", "cielo coperto", "nebbia", "pioggia leggera", "pioggia moderata", "pioggia molto forte", "neve leggera", "neve", "forte nevicata", "temporale"},
  };

  /**
   * Any id outside this list gets the clear-sky wording, while OpenWeatherMap describes each of
   * its condition ids.
   */
  static String describe(int owmId, String lang) {
    int[] ids = {800, 801, 802, 804, 741, 500, 501, 502, 600, 601, 602, 211};
    for (int i = 0; i < ids.length; i++) if (ids[i] == owmId) return CONDITIONS[index(lang)][i];
    return CONDITIONS[index(lang)][0];
  }

  private static final String[][] AQI_LEVELS = {
      {"Good", "Moderate", "Unhealthy for Sensitive Groups", "Unhealthy", "Very Unhealthy", "Hazardous"},
      {"Gut", "Mäßig", "Ungesund für empfindliche Gruppen", "Ungesund", "Sehr ungesund", "Gefährlich"},
      {"Bon", "Modéré", "Mauvais pour les personnes sensibles", "Mauvais", "Très mauvais", "Dangereux"},
      {"Buena", "Moderada", "Dañina para grupos sensibles", "Dañina", "Muy dañina", "Peligrosa"},
      {"Buona", "Moderata", "Nociva per gruppi sensibili", "Nociva", "Molto nociva", "Pericolosa"},
  };

  private static final String[][] AQI_TEXT = {
      {"Air quality is satisfactory.", "Air quality is acceptable.", "Sensitive people should limit outdoor effort.",
          "Everyone may begin to feel health effects.", "Health alert: everyone may feel serious effects.", "Health warning of emergency conditions."},
      {"Die Luftqualität ist zufriedenstellend.", "Die Luftqualität ist akzeptabel.", "Empfindliche Personen sollten Anstrengung im Freien begrenzen.",
          "Jeder kann gesundheitliche Wirkungen spüren.", "Gesundheitswarnung: ernste Wirkungen für alle.", "Gesundheitswarnung: Notfallbedingungen."},
      {"La qualité de l'air est satisfaisante.", "La qualité de l'air est acceptable.", "Les personnes sensibles doivent limiter l'effort dehors.",
          "Tout le monde peut ressentir des effets.", "Alerte santé : effets sérieux pour tous.", "Avertissement : conditions d'urgence."},
      {"La calidad del aire es satisfactoria.", "La calidad del aire es aceptable.", "Las personas sensibles deben limitar el esfuerzo al aire libre.",
          "Todos pueden sentir efectos.", "Alerta sanitaria: efectos graves para todos.", "Advertencia: condiciones de emergencia."},
      {"La qualità dell'aria è soddisfacente.", "La qualità dell'aria è accettabile.", "Le persone sensibili limitino lo sforzo all'aperto.",
          "Tutti possono avvertire effetti.", "Allerta sanitaria: effetti seri per tutti.", "Avviso: condizioni di emergenza."},
  };

  static String aqiLevel(int level, String lang) { return AQI_LEVELS[index(lang)][level]; }

  static String aqiText(int level, String lang) { return AQI_TEXT[index(lang)][level]; }
}
