/*
 * Immutable set of conditions a background task needs: network, charging, idle, battery and
 * storage state, plus content URI triggers and their delays. Instances come from the full
 * constructor, from the no-argument defaults behind DEFAULT, or from a copy constructor, and every
 * field is public and final. equals and hashCode cover the same fields and compare the network
 * requirement by the NetworkRequest it wraps, so two wrappers around equal requests count as
 * equal. hasContentUriTriggers also takes the platform level into account.
 */
package unnamed;

import android.net.NetworkRequest;
import android.os.Build;

import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class Constraints {

    /**
     * Shared all-defaults instance: no network needed, no device requirements, delays of -1 and an
     * empty trigger set.
     */
    public static final Constraints DEFAULT = new Constraints();

    public final NetworkRequestCompat requiredNetworkRequest;
    public final NetworkType requiredNetworkType;
    public final long contentTriggerMaxDelayMillis;
    public final long contentTriggerUpdateDelayMillis;
    /**
     * Stored as given, not copied, so later changes to the caller's set show through this field.
     */
    public final Set contentUriTriggers;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresStorageNotLow;

    /**
     * Constructs an instance of {@link Constraints}.
     *
     * @param requiredNetworkRequest    network request that must be satisfied
     * @param requiresCharging          also require that the device is charging
     * @param requiresDeviceIdle        also require that the device is idle
     * @param requiresStorageNotLow     also require that the device's available storage is
     * not low
     * @param requiresBatteryNotLow     also require that the device's battery is not low
     */
    public Constraints(
        NetworkRequestCompat requiredNetworkRequest,
        NetworkType requiredNetworkType,
        boolean requiresCharging,
        boolean requiresDeviceIdle,
        boolean requiresBatteryNotLow,
        boolean requiresStorageNotLow,
        long contentTriggerUpdateDelayMillis,
        long contentTriggerMaxDelayMillis,
        Set contentUriTriggers
    ) {
        super();

        // Rejects null for the three object arguments up front with NullPointerException; the
        // primitive arguments need no check.
        requiredNetworkRequest.getClass();
        requiredNetworkType.getClass();
        contentUriTriggers.getClass();
        this.requiredNetworkRequest = requiredNetworkRequest;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    public Constraints() {

        NetworkType networkType = (NetworkType.NOT_REQUIRED);

        // The default wrapper is built from a null first argument rather than left null, so later
        // getNetworkRequest calls always have an object to run on.
        this.requiredNetworkRequest = new NetworkRequestCompat(null, 1, null);
        this.requiredNetworkType = networkType;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = EmptySets.INSTANCE;
    }

    /**
     * The copy is shallow: the new instance shares the same request wrapper and trigger set
     * objects as the source.
     */
    public Constraints(Constraints constraints) {
        super();

        constraints.getClass();
        this.requiresCharging = constraints.requiresCharging;
        this.requiresDeviceIdle = constraints.requiresDeviceIdle;
        this.requiredNetworkRequest = constraints.requiredNetworkRequest;
        this.requiredNetworkType = constraints.requiredNetworkType;
        this.requiresBatteryNotLow = constraints.requiresBatteryNotLow;
        this.requiresStorageNotLow = constraints.requiresStorageNotLow;
        this.contentUriTriggers = constraints.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = constraints.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = constraints.contentTriggerMaxDelayMillis;
    }

    /**
     * Below API 24 this is true whatever the set holds; from API 24 up it is true only when at
     * least one trigger URI is present, so DEFAULT on API 24 gives false.
     */
    public final boolean hasContentUriTriggers() {
        return Build.VERSION.SDK_INT < 24 || !this.contentUriTriggers.isEmpty();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && (Constraints.class == other.getClass())) {
            Constraints that = (Constraints) other;
            if (this.requiresCharging != that.requiresCharging) {
                return false;
            } else if (this.requiresDeviceIdle != that.requiresDeviceIdle) {
                return false;
            } else if (this.requiresBatteryNotLow != that.requiresBatteryNotLow) {
                return false;
            } else if (this.requiresStorageNotLow != that.requiresStorageNotLow) {
                return false;
            } else if (this.contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) {
                return false;
            } else if (this.contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) {
                return false;
            } else if (!Intrinsics.areEqual(this.requiredNetworkRequest.getNetworkRequest(), that.requiredNetworkRequest.getNetworkRequest())) {
                return false;
            } else if (this.requiredNetworkType != that.requiredNetworkType) {
                return false;
            } else {
                return Intrinsics.areEqual(this.contentUriTriggers, that.contentUriTriggers);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Classic 31-multiplier chain that starts from the network type's hash, with each boolean
        // adding 1 or 0.
        int result = ((((this.requiredNetworkType.hashCode() * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        long updateDelay = this.contentTriggerUpdateDelayMillis;
        long maxDelay = this.contentTriggerMaxDelayMillis;
        // Folds each long into an int by XOR of its high and low halves, as Long.hashCode does;
        // the default -1 folds to 0.
        int hash = (int) (updateDelay ^ (updateDelay >>> 32));
        hash = (result + hash) * 31 + (int) (maxDelay ^ (maxDelay >>> 32));
        NetworkRequest networkRequest = this.requiredNetworkRequest.getNetworkRequest();
        // A null wrapped request adds 0, in step with equals, which treats two null requests as
        // equal.
        return (hash * 31 + this.contentUriTriggers.hashCode()) * 31 + (networkRequest != null ? networkRequest.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text lists every field except requiredNetworkRequest.
        return "Constraints{requiredNetworkType=" + this.requiredNetworkType + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }";
    }
}
