package unnamed;

import android.util.Log;

import java.net.InetAddress;

/**
 * Work with no screen behind it, picked by kind. 19 (posted 2 s after the main screen opens) and
 * 26 (started on its own thread when the radar opens) look up the hosts the next screen calls, so
 * their DNS answers are cached before the first request. A host that does not resolve is skipped.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                // Lookups block, so they leave the main thread.
                new Thread(() -> resolve("api.openweathermap.org", "api.open-meteo.com",
                        "air-quality-api.open-meteo.com"), "weather-dns-prewarm").start();
                return;
            case 26:
            default:
                resolve("maps.openweathermap.org", "tile.openweathermap.org", "tiles.openfreemap.org");
                return;
        }
    }

    public static void resolve(String... hosts) {
        for (String host : hosts) {
            try {
                InetAddress.getAllByName(host);
            } catch (Exception e) {
                Log.d("dns-prewarm", "not resolved: " + host);
            }
        }
    }
}
