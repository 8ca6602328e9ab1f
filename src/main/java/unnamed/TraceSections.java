/*
 * Static wrappers over android.os.Trace. An async section ends only when endAsync gets the same
 * name and cookie that were passed to beginAsync.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSections {
    public static void beginAsync(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsync(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
