package unnamed;

public abstract class JsonPoolConfig {
    /**
     * Read once, when the class is initialized.
     */
    public static final int poolSize;

    static {
        // Pool size from the system property; falls back to the default when missing or invalid.
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = StringReplacer.toIntOrNull(property);
        } catch (Throwable th) {
            // Any throwable from reading or parsing is wrapped here and then treated as "no
            // value". The default of 2097152 applies in that case.
            result = new ThrowableResult(th);
        }
        Integer num = (Integer) (result instanceof ThrowableResult ? null : result);
        poolSize = num != null ? num.intValue() : 2097152;
    }
}
