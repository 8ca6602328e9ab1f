/*
 * Gives one shared instance, created once when the class is initialized.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE;

    static {
        EmptyHolder emptyHolder = new EmptyHolder();
        new LinkedHashMap<>();
        INSTANCE = emptyHolder;
    }

}
