package unnamed;

/**
 * The remote-config arm that shows app-open ads when the app comes back to the foreground
 * ("app_open_ads_arm"); on unless the config turns it off.
 */
public final class AppFlags {
    public static boolean appOpenEnabled = true;

    private AppFlags() {
    }
}
