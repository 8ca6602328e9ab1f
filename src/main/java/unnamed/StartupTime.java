/*
 * Value object holding three timestamps: epoch millis, elapsed realtime and uptime. Equality,
 * hashing and the string form all cover all three fields, so two instances are interchangeable
 * exactly when every reading matches.
 */
package unnamed;

public final class StartupTime extends AbstractStartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractStartupTime) {
            StartupTime clock = (StartupTime) ((AbstractStartupTime) obj);
            // All three fields must match exactly for the objects to be equal.
            if (this.epochMillis == clock.epochMillis && this.elapsedRealtime == clock.elapsedRealtime && this.uptimeMillis == clock.uptimeMillis) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long epochMillis = this.epochMillis;
        long elapsedRealtime = this.elapsedRealtime;
        long uptimeMillis = this.uptimeMillis;
        // Each long is folded to an int by XORing its high and low halves; for example, (1L<<32)|5
        // folds to 1^5 = 4. The folded values are combined with the multiplier 1000003 in the
        // order epoch, elapsed, uptime, consistent with equals.
        return (int) (uptimeMillis >>> 32 ^ uptimeMillis) ^ (((int) (epochMillis ^ epochMillis >>> 32) ^ 1000003) * 1000003 ^ (int) (elapsedRealtime ^ elapsedRealtime >>> 32)) * 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Lists the three fields in the same order that equals and hashCode use.
        return StringBuilders.appendLongAndFinish(new StringBuilder("StartupTime{epochMillis=").append(this.epochMillis).append(", elapsedRealtime=").append(this.elapsedRealtime)
                .append(", uptimeMillis="), this.uptimeMillis, "}");
    }
}
