package unnamed;

/**
 * Encoder whose encode rejects every call: a null object fails with NullPointerException and any
 * other object gets ClassCastException.
 */
public final class ClientMetricsEncoder implements Encoder2 {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    @Override // unnamed.Encoder2
    public final void encode(Object obj, Object obj2) {
        obj.getClass();
        throw new ClassCastException();
    }

    static {
        JsonWriter.of("clientMetrics");
    }
}
