package unnamed;

/**
 * A boolean that a callback can change and the code that made it can read afterwards.
 */
public final class BooleanRef {
    public boolean value;
}
