package unnamed;

/**
 * Writes a whole-number reading followed by its unit, e.g. 23 and "°" give "23°".
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String formatWithSuffix(int value, String suffix) {
        return value + suffix;
    }

    public static String formatDegrees(int value, String suffix) {
        return value + suffix;
    }
}
