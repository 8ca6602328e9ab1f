package unnamed;

/**
 * A value computed once, on the first getValue, by its supplier; later reads return the same
 * value. Reads from several threads compute it only once.
 */
public final class LazyViewModel {
    private static final Object UNSET = new Object();
    private ResultSupplier initializer;
    private volatile Object value = UNSET;

    public LazyViewModel(ResultSupplier initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        if (value == UNSET) {
            synchronized (this) {
                if (value == UNSET) {
                    value = initializer.invoke();
                    // The supplier (and what it holds) is not needed any more.
                    initializer = null;
                }
            }
        }
        return value;
    }

    public boolean isInitialized() {
        return value != UNSET;
    }
}
