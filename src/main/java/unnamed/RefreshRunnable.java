package unnamed;

import com.lanbelor.interior.MainActivity;

/**
 * Posted by MainActivity.onResume 15 s after the screen comes back: reloads the outdoor weather
 * and takes a fresh indoor reading, as the refresh button does.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
            default:
                MainActivity activity = (MainActivity) target;
                activity.refreshWeather();
                return;
        }
    }
}
