package unnamed;

/**
 * Small range helpers on numbers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** The value, or max when it is larger. */
    public static float clamp(float value, float max) {
        return Math.min(value, max);
    }

    /** The value kept within 0..max. */
    public static int clampInt(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    /** The value, or max when it is larger (used by the radar seek bar). */
    public static int coerceAtMost(int value, int max) {
        return Math.min(value, max);
    }

    /** The value kept within 0..1 (used by the wind overlay's interpolation). */
    public static double clampUnit(double value) {
        return Math.max(0.0, Math.min(value, 1.0));
    }
}
