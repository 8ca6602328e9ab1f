package unnamed;

/**
 * The failure the code raises when a required value is absent, most often a view that a binding
 * needs and its layout lacks ("Missing required view with ID: ..."), as view binding does.
 */
public final class MissingViews {

    private MissingViews() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
