package unnamed;

/**
 * The shared dispatchers of the Java code.
 */
public final class DispatcherProvider {
    public static final DispatcherDefault defaultDispatcher = new DispatcherDefault();

    private DispatcherProvider() {
    }
}
