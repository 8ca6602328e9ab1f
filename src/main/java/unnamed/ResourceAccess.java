/*
 * Static wrappers over ContextCompat that resolve drawables and colour state lists through the
 * given context, so its theme applies; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawables and colours from resources, themed for the given context.
 */
public final class ResourceAccess {
    private ResourceAccess() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
