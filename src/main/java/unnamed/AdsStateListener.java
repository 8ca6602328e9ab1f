package unnamed;

/**
 * Marks a screen that sets up and shows ads itself.
 */
public interface AdsStateListener {
}
