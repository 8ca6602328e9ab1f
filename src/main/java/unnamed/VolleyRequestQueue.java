package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue, made from the application context on first use. add is static
 * because some screens call it on the class after getInstance(context) made the queue.
 */
public final class VolleyRequestQueue {
    public static volatile VolleyRequestQueue instance;
    public final RequestQueue queue;

    private VolleyRequestQueue(Context context) {
        this.queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyRequestQueue(context);
        }
        return instance;
    }

    public static void add(Request request) {
        instance.queue.add(request);
    }
}
