package unnamed;

/**
 * Which sun event the main screen's sun card shows: the next sunrise or the next sunset.
 */
public enum SunPhase {
    SUNRISE,
    SUNSET
}
