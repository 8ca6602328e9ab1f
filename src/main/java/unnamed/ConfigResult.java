/*
 * Immutable holder for either a config object or a non-OK CallStatus. Equality and hashing use
 * both fields, and toString prints config when present, otherwise error.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigResult {

    public final Object config;
    public final CallStatus error;

    /**
     * A null config is accepted and leaves both fields null; toString then prints the null error.
     */
    public ConfigResult(Object config) {
        this.config = config;
        this.error = null;
    }

    /**
     * Rejects a null status and an OK status, so this form always carries a failure.
     */
    public ConfigResult(CallStatus error) {
        this.config = null;
        Checks.checkNotNull(error, "status");
        this.error = error;
        Checks.checkArgument(error, "cannot use OK status: %s", !error.isOk());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConfigResult that = (ConfigResult) o;
        return ObjectsUtil.areEqual(error, that.error)
                && ObjectsUtil.areEqual(config, that.config);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{error, config});
    }

    @Override
    public final String toString() {
        Object config = this.config;
        if (config != null) {
            StringHelper toStringHelper = Checks.toStringHelper(this);
            toStringHelper.add(config, "config");
            return toStringHelper.toString();
        }
        StringHelper toStringHelper2 = Checks.toStringHelper(this);
        toStringHelper2.add(error, "error");
        return toStringHelper2.toString();
    }
}
