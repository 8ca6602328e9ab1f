/*
 * Runnable that passes its stored Mc and map to the static Mc.a when mode is 0 and to Mc.b for any
 * other mode.
 */
package unnamed;

import com.inmobi.media.Mc;

import java.util.Map;

public final class McCallRunnable implements Runnable {

    public final Mc owner;
    public final Map params;
    public final int mode;

    public McCallRunnable(Mc mc, Map map, int mode) {
        this.mode = mode;
        this.owner = mc;
        this.params = map;
    }

    @Override
    public final void run() {
        Map map = params;
        Mc mc = owner;
        switch (mode) {
            case 0 -> {
                Mc.a(mc, map);
            }
            default -> {
                Mc.b(mc, map);
            }
        }
    }
}
