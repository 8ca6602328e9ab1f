package unnamed;

/**
 * What runs once an app-open ad is over, or at once when none is shown.
 */
public interface CompletionAction {
    void run();
}
