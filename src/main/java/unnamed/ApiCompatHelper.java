/*
 * Static pass-throughs that read and write a Configuration's colorMode and an accessibility node's
 * minimum delay between content changes, cast untyped objects to ImageDecoder.Source or
 * OnBackInvokedDispatcher, and throw common exceptions. Each throw helper is declared void but
 * never returns normally, so a caller can use it as the last statement of a path. The instance
 * also serves as a Volley error listener.
 */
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

import java.time.Duration;

import java.io.EOFException;

/**
 * Static helpers plus the request-error callback. The boolean toggle and window-insets callbacks
 * serve library internals and stand in ApiCompatHelperLibrary.java (out of the build).
 */
public final class ApiCompatHelper
        implements Response.ErrorListener {
    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static ImageDecoder.Source asImageSource(Object obj) {
        // The cast throws ClassCastException for any other type, while null passes through
        // unchanged.
        return (ImageDecoder.Source)obj;
    }

    public static OnBackInvokedDispatcher asBackDispatcher(Object obj) {
        return (OnBackInvokedDispatcher)obj;
    }

    public static Duration getContentChangeDelay(AccessibilityNodeInfo accessibilityNodeInfo) {
        // The platform already returns java.time.Duration.
        return accessibilityNodeInfo.getMinDurationBetweenContentChanges();

    }

    public static void throwEndOfFile() {
        // sneakyThrow never returns, so the outer throw only satisfies the compiler, and the
        // checked EOFException leaves a method that has no throws clause.
        throw sneakyThrow(new EOFException());

    }

    public static void throwNotFound(long limit, Object content) {
        // The \\n is a literal backslash and n, not a newline; for example, limit 8 and content
        // abc give the message \n not found: limit=8 content=abc followed by an ellipsis.
        String str = "\\n not found: limit=" + limit + " content=" + content + "\u2026";
        throw sneakyThrow(new EOFException(str));

    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setContentChangeDelay(AccessibilityNodeInfo accessibilityNodeInfo, Duration duration) {
        accessibilityNodeInfo.setMinDurationBetweenContentChanges(duration);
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
    public void onErrorResponse(VolleyError error) {
        // The error and its stack trace are only logged under the activity's tag; the request is
        // not retried and the user is not told.
        Log.e("AirQualityMeterActivity", "API Request Error", error);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type and the cast is erased, so the
        // original Throwable is rethrown as it is.
        throw (T) thrown;
    }
}
