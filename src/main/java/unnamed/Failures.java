package unnamed;

/**
 * The failure raised when an argument breaks the code's expectation, with the given message.
 */
public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
