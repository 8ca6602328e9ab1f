/*
 * Static factories for WindowInsets.Builder: one starts empty, and the other starts from the
 * values of the given insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {
   public static WindowInsets.Builder newBuilder() {
      WindowInsets.Builder builder = new WindowInsets.Builder();
      return builder;
   }

   public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
      WindowInsets.Builder builder = new WindowInsets.Builder(insets);
      return builder;
   }
}
