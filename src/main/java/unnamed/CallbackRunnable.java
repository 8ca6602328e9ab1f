/*
 * Runs one of two callbacks on holder.callback with the stored text and extras, chosen by kind.
 * Kind 0 calls extraCallback, and every other kind calls onPostMessage.
 */
package unnamed;

import android.os.Bundle;

/**
 * All four values are fixed at construction, so run() always makes the same call. The caller picks
 * kind to choose the callback.
 */
public final class CallbackRunnable implements Runnable {

    public final int kind;

    public final Bundle extras;

    public final String text;

    public final CallbackHolder holder;

    public CallbackRunnable(final CallbackHolder holder, final String text, final Bundle extras, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.text = text;
        this.extras = extras;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Bundle extras = this.extras;
        final String text = this.text;
        final CallbackHolder holder = this.holder;
        switch (kind) {
            default: {
                holder.callback.onPostMessage(text, extras);
                return;
            }
            case 0: {
                holder.callback.extraCallback(text, extras);
                return;
            }
        }
    }
}
