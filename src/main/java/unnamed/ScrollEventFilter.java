/*
 * Decides whether a move from a ScrollSource is handled.
 */
package unnamed;

public interface ScrollEventFilter {
    boolean shouldHandleMove(ScrollSource source, int i, int i2);
}
