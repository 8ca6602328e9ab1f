/*
 * Counts request outcomes into the play-metrics success and failure counters. The counters are
 * AtomicLongs, so concurrent events do not lose increments.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ImpressionCounter extends WeatherWorkScheduler {
    public final MetricsStateHolder state;

    public ImpressionCounter(MetricsStateHolder state) {
        this.state = state;
    }

    @Override // unnamed.WeatherWorkScheduler
    public final void onEvent(RequestOutcome histogram) {
        PlayMetricsState playMetricsState = this.state.playMetrics;

        boolean success = histogram.isSuccessful();

        MetricsConfig metricsConfig = playMetricsState.config;
        // When neither the primary nor the secondary observer is set, nothing is counted and both
        // counters keep their previous values.
        if (metricsConfig.primaryObserver == null && metricsConfig.secondaryObserver == null) {
            return;
        }
        RequestCounterState requestCounterState = playMetricsState.requestCounters;

        // A successful outcome increments only successCount; any other outcome falls through and
        // increments failureCount.
        if (success) {
            ((AtomicLong) requestCounterState.successCount).getAndIncrement();
            return;
        }
        ((AtomicLong) requestCounterState.failureCount).getAndIncrement();
    }
}
