package unnamed;

/**
 * The native-ad A/B test arm a user is assigned to, stored under AB_NATIVE_VARIANT by its key.
 */
public enum NativeVariant {
    A("A"),
    B("B"),
    C("C");

    private final String key;

    NativeVariant(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
