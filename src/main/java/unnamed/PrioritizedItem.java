/*
 * compareTo passes the other item's priority first and this one's second to BindingErrors.compare.
 * It returns -1 for an object that is not a PrioritizedItem, and a null argument throws
 * NullPointerException.
 */
package unnamed;

public abstract class PrioritizedItem implements Ranked {
    public abstract int getPriority();

    @Override
    public int compareTo(Object o) {
        o.getClass();
        if (o instanceof PrioritizedItem) {
            int currentPriority = getPriority();
            int otherPriority = ((PrioritizedItem) o).getPriority();
            return BindingErrors.compare(otherPriority, currentPriority);
        }
        return -1;
    }
}
