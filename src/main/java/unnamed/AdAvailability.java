package unnamed;

/**
 * Ads are on for users who have not bought premium.
 */
public final class AdAvailability {
    private AdAvailability() {
    }

    public static boolean isEnabled() {
        return !PreferenceStore.getInstance().isAdFree();
    }
}
