/*
 * Animates the target's property along a Path with no TypeConverter, so the property must take
 * PointF values.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class AnimatorFactory {

    public static <T, V> ObjectAnimator createObjectAnimator(T target, Property<T, V> property, Path path) {
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
