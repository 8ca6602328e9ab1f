package unnamed;

/**
 * Reads the stored ICON_PACK_CODE_KEY back into its pack; an unknown code is the Google pack,
 * the default.
 */
public final class IconPackCompanion {
    public static IconPack fromCode(int code) {
        switch (code) {
            case 1:
                return IconPack.OPENWEATHER_CLASSIC;
            case 2:
                return IconPack.MAKIN_ANIMATED;
            case 3:
                return IconPack.MAKIN_STATIC;
            default:
                return IconPack.GOOGLE;
        }
    }
}
