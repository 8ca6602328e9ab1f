package unnamed;

/**
 * Section header of the provider list; local is true for the local models' section.
 */
public final class HeaderItem implements ProviderListItem {
    public final String title;
    public final boolean local;

    public HeaderItem(String title, boolean local) {
        this.title = title;
        this.local = local;
    }
}
