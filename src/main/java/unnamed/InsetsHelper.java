package unnamed;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps edge-to-edge screens clear of the system bars, and the small values the screens hand to
 * the map style and the photo picker.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /**
     * Pads the view by the system bars whenever insets arrive. The host (the screen calling) is not
     * needed for this.
     */
    public static void applyInsets(View view, Object host) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /**
     * For a bar at the top of a full-screen map: the top padding becomes the larger top of the
     * status bar and the display cutout (as ResultHandler kind 5 does); the other sides are kept.
     */
    public static void applyStatusBarInset(View view, Object host) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int top = Math.max(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top);
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    public static void applyTo(View view, Object host) {
        applyStatusBarInset(view, host);
    }

    /**
     * A colour as the rgba() text the map style reads.
     */
    public static String color(int color) {
        return org.maplibre.android.utils.ColorUtils.colorToRgbaString(color);
    }

    /**
     * Asks the photo picker for images only.
     */
    public static PickVisualMediaRequest imageRequest() {
        return new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
    }
}
