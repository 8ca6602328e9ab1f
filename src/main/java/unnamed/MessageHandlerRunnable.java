/*
 * Defers one call to MessageHandler: the handler and the string are held until run executes on
 * whatever thread runs the Runnable. The mode fixed at construction picks the static entry point.
 */
package unnamed;

import com.inmobi.media.MessageHandler;

/**
 * Forwards message to a MessageHandler entry point: mode 0 calls handleMessage, and any other mode
 * calls handleAlternateMessage.
 */
public final class MessageHandlerRunnable implements Runnable {
    public final int mode;
    public final MessageHandler target;
    public final String message;

    public MessageHandlerRunnable(MessageHandler handler, String str, int i) {
        this.mode = i;
        this.target = handler;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        String str = this.message;
        MessageHandler handler = this.target;
        // Only mode 0 reaches handleMessage; every other int, negative ones included, takes the
        // default branch.
        switch (i) {
            case 0:
                MessageHandler.handleMessage(handler, str);
                return;
            default:
                MessageHandler.handleAlternateMessage(handler, str);
                return;
        }
    }
}
