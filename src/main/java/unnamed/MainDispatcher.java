/*
 * Chooses the dispatcher stored in delay once, at class initialization, from a system property,
 * falling back to bb0.j.
 */
package unnamed;

public abstract class MainDispatcher {
    public static final xc0 delay;

    static {
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        // The main dispatcher is only used when the system property opts in.
        xc0 selected;
        // A missing property, or any value that Boolean.parseBoolean doesn't read as true (such as
        // "yes" or "1"), selects bb0.j.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            selected = bb0.j;
        } else {
            p51 main = cx1.a;
            selected = main;
            p51 immediate = main.e;
            if (selected == null) {
                selected = bb0.j;
            }
        }
        delay = selected;
    }
}
