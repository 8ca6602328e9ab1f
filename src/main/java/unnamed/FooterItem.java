package unnamed;

/**
 * Row of a built-in global provider, shown under the second header with a radio button.
 */
public final class FooterItem implements ProviderListItem {
    public final WeatherProvider provider;

    public FooterItem(WeatherProvider provider) {
        this.provider = provider;
    }
}
