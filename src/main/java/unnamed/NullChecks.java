package unnamed;

/**
 * Fails with the given message when a value the caller needs is null.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
