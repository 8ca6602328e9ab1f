/*
 * A corner size that does not depend on the shape's bounds: getCornerSize ignores the rectangle
 * and returns the stored size, and equality and hashing both depend only on that one float.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
   public final float size;

   @Override
   public final float getCornerSize(RectF bounds) {
      return this.size;
   }

   public AbsoluteCornerSize(float size) {
      this.size = size;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AbsoluteCornerSize)) {
         return false;
      } else {
         CornerSize cornerSize = (CornerSize)other;
         return this.size == ((AbsoluteCornerSize)cornerSize).size;
      }
   }

   @Override
   public final int hashCode() {
      // Boxes the float into a one-element array, so the hash is 31 plus the Float hash of size.
      return Arrays.hashCode(new Object[]{this.size});
   }
}
