package unnamed;

/**
 * Finds the AdVariant stored under a key; an empty or unknown key gives null.
 */
public final class AdVariantCompanion {
    private AdVariantCompanion() {
    }

    public static AdVariant fromKey(String key) {
        for (AdVariant variant : AdVariant.values()) {
            if (variant.getLabel().equals(key)) {
                return variant;
            }
        }
        return null;
    }
}
