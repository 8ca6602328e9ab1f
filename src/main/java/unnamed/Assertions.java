package unnamed;

import java.util.Arrays;

/**
 * Trims a thrown error's stack so it starts at the caller of the helper that threw it.
 */
public final class Assertions {
    private Assertions() {
    }

    /**
     * Drops every frame up to and including the last one of the named class.
     */
    public static Throwable sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastDropped = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastDropped = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastDropped + 1, stackTrace.length));
        return throwable;
    }
}
