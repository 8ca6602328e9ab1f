package unnamed;

/**
 * A row of the data provider list: a section header, a local provider or a global one.
 */
public interface ProviderListItem {
}
