package unnamed;

/**
 * A screen that follows BillingHelper's events; they arrive on the main thread.
 */
public interface BillingListener {
    void onBillingEvent(BillingEvent event, String message);
}
