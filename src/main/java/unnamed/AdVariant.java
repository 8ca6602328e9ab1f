package unnamed;

/**
 * An ad test arm as the ad code uses it: A shows the native ad in the top template, B in the
 * bottom one, C shows none. The label is what analytics reports.
 */
public enum AdVariant {
    A("A"),
    B("B"),
    C("C");

    private final String label;

    AdVariant(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    /** The value AB_BANNER_VARIANT stores for this arm; AdVariantCompanion.fromKey reads it back. */
    public final String getKey() {
        return this.label;
    }
}
