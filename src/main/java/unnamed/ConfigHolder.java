/*
 * Exposes one shared VolleyRequestQueue, created once when the class loads.
 */
package unnamed;

public final class ConfigHolder {

    public static final VolleyRequestQueue config = new VolleyRequestQueue(9);
}
