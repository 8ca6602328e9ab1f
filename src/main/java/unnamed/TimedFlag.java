/*
 * Mutable pair of a boolean flag and a millisecond timestamp, both public.
 */
package unnamed;

public final class TimedFlag {
    public boolean enabled;
    public long timestampMillis;

    public TimedFlag() {
    }

    public TimedFlag(boolean enabled, long timestampMillis) {
        this.enabled = enabled;
        this.timestampMillis = timestampMillis;
    }
}
