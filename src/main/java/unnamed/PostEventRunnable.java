package unnamed;

import java.util.ArrayList;

/**
 * Hands one billing event to every listener of the helper. It runs on the main looper; the list is
 * copied first because a listener may remove itself while handling the event.
 */
public final class PostEventRunnable implements Runnable {
    public final BillingHelper helper;
    public final BillingEvent event;
    public final String message;
    public final Integer code;
    public final Integer subCode;

    public PostEventRunnable(BillingHelper helper, BillingEvent event, String message, Integer code, Integer subCode) {
        this.helper = helper;
        this.event = event;
        this.message = message;
        this.code = code;
        this.subCode = subCode;
    }

    @Override
    public final void run() {
        for (Object listener : new ArrayList((ArrayList) this.helper.listeners)) {
            ((BillingListener) listener).onBillingEvent(this.event, this.message);
        }
    }
}
