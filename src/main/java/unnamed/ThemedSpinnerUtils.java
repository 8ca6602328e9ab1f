/*
 * Sets an adapter's drop-down theme only when it differs from the current one. A null-safe equals
 * means a null theme matches a null current theme, and a redundant set is skipped.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

public abstract class ThemedSpinnerUtils {
    public static void setDropDownThemeIfChanged(@NonNull ThemedSpinnerAdapter themedSpinnerAdapter, @Nullable Resources.Theme theme) {
        if (!Objects.equals(themedSpinnerAdapter.getDropDownViewTheme(), theme)) {
            themedSpinnerAdapter.setDropDownViewTheme(theme);
        }
    }
}
