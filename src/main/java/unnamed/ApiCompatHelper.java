package unnamed;

import android.content.res.Configuration;
import android.graphics.ImageDecoder;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;

import j$.time.Duration;
import j$.time.TimeConversions;

import java.io.EOFException;

/**
 * Static helpers plus three callbacks: the boolean toggle, window insets and request errors.
 */
public final class ApiCompatHelper
        implements com.facebook.internal.o, WindowInsetsListener, Response.ErrorListener {
    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static ImageDecoder.Source asImageSource(Object obj) {
        return (ImageDecoder.Source)obj;
    }

    public static OnBackInvokedDispatcher asBackDispatcher(Object obj) {
        return (OnBackInvokedDispatcher)obj;
    }

    public static Duration getContentChangeDelay(AccessibilityNodeInfo accessibilityNodeInfo) {
        // Converts the platform Duration to the desugared j$ Duration.
        return TimeConversions.convert(accessibilityNodeInfo.getMinDurationBetweenContentChanges());

    }

    public static void throwEndOfFile() {
        // The EOFException escapes without a throws clause. The outer throw never runs, because
        // sneakyThrow always throws.
        throw sneakyThrow(new EOFException());

    }

    public static void throwNotFound(long limit, Object content) {
        // The message starts with a literal backslash and n, not a newline. For example, limit 5
        // and content abc give "\n not found: limit=5 content=abc…".
        String str = "\\n not found: limit=" + limit + " content=" + content + "\u2026";
        throw sneakyThrow(new EOFException(str));

    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setContentChangeDelay(AccessibilityNodeInfo accessibilityNodeInfo, Duration duration) {
        accessibilityNodeInfo.setMinDurationBetweenContentChanges(TimeConversions.convert(duration));
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public void c(boolean enabled) {
        FeatureState instance = FeatureState.INSTANCE;
        // Once FeatureState is blocked, calls do nothing. Any failure while setting the flag
        // blocks the class for all later calls.
        if (!ReflectionBlacklist.blockedClasses.contains(FeatureState.class)) {
            if (enabled) {
                try {
                    FeatureState.enabled.set(true);
                } catch (Throwable error) {
                    ReflectionBlacklist.block(FeatureState.class, error);
                    return;
                }
            } else {
                try {
                    FeatureState.enabled.set(false);
                } catch (Throwable error) {
                    ReflectionBlacklist.block(FeatureState.class, error);
                    return;
                }
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int closestToneLevel = AirQualityMeterActivity.DEFAULT_STATE;
        // The error is only logged. No retry or state change follows.
        Log.e("AirQualityMeterActivity", "API Request Error", error);
    }

    @Override
    public InsetsState onApplyWindowInsets(View v, InsetsState insets) {
        return InsetsHandler.apply(v, insets);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
