package unnamed;

/**
 * Row of a local provider, shown in the first section with the automatic-choice switch.
 */
public final class ProviderItem implements ProviderListItem {
    public final WeatherProvider provider;

    public ProviderItem(WeatherProvider provider) {
        this.provider = provider;
    }
}
