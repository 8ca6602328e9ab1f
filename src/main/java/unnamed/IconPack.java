package unnamed;

/**
 * The weather icon packs; ICON_PACK_CODE_KEY stores one as 0 Google, 1 OpenWeather classic,
 * 2 Makin animated, 3 Makin static. Each pack's SVG files sit in assets/weatheo/<assetFolder>/.
 */
public enum IconPack {
    GOOGLE("google"),
    OPENWEATHER_CLASSIC("openweather"),
    MAKIN_ANIMATED("makin_animated"),
    MAKIN_STATIC("makin_static");

    public static final IconPackCompanion Companion = new IconPackCompanion();
    private final String folder;

    IconPack(String folder) {
        this.folder = folder;
    }

    public String assetFolder() {
        return folder;
    }
}
