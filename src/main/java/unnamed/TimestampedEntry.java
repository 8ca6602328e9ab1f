/*
 * PriorityHeap subclass that adds a mutable long timestamp.
 */
package unnamed;

public final class TimestampedEntry extends PriorityHeap {
    public long timestamp;
}
