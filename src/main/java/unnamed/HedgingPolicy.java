/*
 * Holds a hedging retry setting: the maximum attempts, the delay between hedged attempts in
 * nanoseconds, and the status codes treated as non-fatal. The constructor normalizes the codes
 * into a FrozenSet. equals, hashCode and toString all use the same three fields, so two policies
 * with equal values behave the same as map keys.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;
import java.util.SortedSet;

public final class HedgingPolicy {
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    public final FrozenSet nonFatalStatusCodes;

    public HedgingPolicy(final int maxAttempts, final long hedgingDelayNanos, Set nonFatalStatusCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        FrozenSet codes;
        // A FrozenSet is reused directly only if it is neither a SortedSet nor partial. Any other
        // Set, for example a HashSet of two codes, is copied through toArray into a new FrozenSet
        // of length 2.
        if (nonFatalStatusCodes instanceof FrozenSet && !(nonFatalStatusCodes instanceof SortedSet)) {
            codes = (FrozenSet)nonFatalStatusCodes;
            if (!codes.isPartial()) {
                this.nonFatalStatusCodes = codes;
                return;
            }
        }
        final Object[] elements = nonFatalStatusCodes.toArray();
        codes = FrozenSet.copyOf(elements.length, elements);
        this.nonFatalStatusCodes = codes;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (HedgingPolicy.class == o.getClass()) {
                final HedgingPolicy hedgingPolicy = (HedgingPolicy)o;
                // The exact-class check means an instance is never equal to an object of any other
                // type.
                return this.maxAttempts == hedgingPolicy.maxAttempts && this.hedgingDelayNanos == hedgingPolicy.hedgingDelayNanos && ValueChecks.equal(this.nonFatalStatusCodes, hedgingPolicy.nonFatalStatusCodes);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boxes the int and long so that equal policies hash alike, matching equals.
        return Arrays.hashCode(new Object[]{this.maxAttempts, this.hedgingDelayNanos, this.nonFatalStatusCodes});
    }

    @Override
    public final String toString() {
        final StringHelper stringHelper = Helpers.toStringHelper(this);
        stringHelper.add("maxAttempts", String.valueOf(this.maxAttempts));
        stringHelper.add("hedgingDelayNanos", this.hedgingDelayNanos);
        stringHelper.add(this.nonFatalStatusCodes, "nonFatalStatusCodes");
        return stringHelper.toString();
    }
}
