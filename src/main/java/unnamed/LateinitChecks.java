package unnamed;

/**
 * The late-initialised field check under the name some callers use.
 */
public final class LateinitChecks {
    private LateinitChecks() {
    }

    public static void throwUninitialized(String name) {
        BindingErrors.throwUninitialized(name);
    }
}
