package unnamed;

/**
 * A name with a value, as the map builders take them (for example a pollutant and its amount).
 */
public final class IconNamePair {
    public final Object first;
    public final Object second;

    public IconNamePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
