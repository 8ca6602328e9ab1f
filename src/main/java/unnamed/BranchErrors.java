package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown when a switch meets a value that none of its cases lists.
 */
public final class BranchErrors {
    private BranchErrors() {
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
