/*
 * Holds a value with a unit and converts it to pixels using the renderer's current state. A
 * percentage is taken against the state's viewBox, or against its viewPort when the viewBox is
 * null, and stays the raw value when both are null. resolveAgainst uses a size the caller passes
 * in, resolveWidth uses the box height, and resolveAsDiagonal uses a normalized diagonal. toPixels
 * handles all other units.
 */
package unnamed;

public final class CssLength implements Cloneable {
   public final float value;
   public final LengthUnit unit;

   public CssLength(float value) {
      this.value = value;
      // Without a unit, the value is treated as pixels.
      this.unit = LengthUnit.px;
   }

   public final float resolveAsDiagonal(SvgRenderer context) {
      if (this.unit == LengthUnit.percent) {
         RenderState targetContext = (RenderState) context.state;
         FloatRect viewPortUser = targetContext.viewBox;
         if (viewPortUser == null) {
            viewPortUser = targetContext.viewPort;
         }

         if (viewPortUser == null) {
            return this.value;
         } else {
            float viewportWidth = viewPortUser.width;
            float reference = viewportWidth;
            // A square box uses its width as it is; otherwise the reference is sqrt(w² + h²) /
            // sqrt(2). For example, a 300 by 400 box gives 500 / 1.4142 ≈ 353.55, so 10 percent
            // becomes about 35.36.
            if (viewportWidth != viewPortUser.height) {
               float width = viewPortUser.width;
               float height = viewPortUser.height;
               reference = (float)(Math.sqrt((double)(height * height + width * width)) / 1.414213562373095D);
            }

            return this.value * reference / 100.0F;
         }
      } else {
         return this.toPixels(context);
      }
   }

   public final float resolveAgainst(SvgRenderer context, float viewportSize) {
      return this.unit == LengthUnit.percent ? this.value * viewportSize / 100.0F : this.toPixels(context);
   }

   public final float toPixels(SvgRenderer context) {
      float renderDPI = 96.0F;
      float pixels;
      // 1 and 2 scale by the font size, 3 to 7 convert physical units at 96 dpi, 8 is a percentage of the viewport width
      switch(this.unit.ordinal()) {
         case 1:
            // Scales by the paint's current text size, so with a 16 px font a value of 2 gives 32
            // px; case 2 uses half the text size, so the same value gives 16 px.
            pixels = ((RenderState)context.state).paint.getTextSize() * this.value;
            break;
         case 2:
            pixels = ((RenderState)context.state).paint.getTextSize() / 2.0F * this.value;
            break;
         case 3:
            // Calling getClass throws NullPointerException when context is null; the conversion
            // itself does not use the context.
            context.getClass();
            pixels = this.value * renderDPI;
            break;
         case 4:
            context.getClass();
            // For example, 2.54 here and 25.4 in the next case both become 96 px; case 6 turns 72
            // into 96 px and case 7 turns 6 into 96 px.
            pixels = this.value * 96.0F / 2.54F;
            break;
         case 5:
            context.getClass();
            pixels = this.value * 96.0F / 25.4F;
            break;
         case 6:
            context.getClass();
            pixels = this.value * 96.0F / 72.0F;
            break;
         case 7:
            context.getClass();
            pixels = this.value * 96.0F / 6.0F;
            break;
         case 8:
            RenderState targetContext = (RenderState)context.state;
            FloatRect viewBox = targetContext.viewBox;
            FloatRect box = viewBox;
            if (viewBox == null) {
               box = targetContext.viewPort;
            }

            if (box == null) {
               return this.value;
            }

            // For example, 50 against a box 200 wide gives 100 px.
            pixels = this.value * box.width / 100.0F;
            break;
         default:
            // Ordinals that are not listed, including 0, keep the value unchanged.
            pixels = this.value;
      }

      return pixels;
   }

   public final float resolveWidth(SvgRenderer context) {
      if (this.unit == LengthUnit.percent) {
         RenderState targetContext = (RenderState)context.state;
         FloatRect viewBox = targetContext.viewBox;
         FloatRect box = viewBox;
         if (viewBox == null) {
            box = targetContext.viewPort;
         }

         // This branch uses the box height, so 25 against a box 400 high gives 100.
         return box == null ? this.value : this.value * box.height / 100.0F;
      } else {
         return this.toPixels(context);
      }
   }

   public final boolean isNegative() {
      boolean result;
      if (this.value < 0.0F) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isZero() {
      boolean result;
      if (this.value == 0.0F) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final String toString() {
      // Appends the unit's string directly after the float, so the result looks like 12.0 followed
      // by the unit's name.
      return String.valueOf(this.value) + this.unit;
   }

   public CssLength(float value, LengthUnit unit) {
      this.value = value;
      this.unit = unit;
   }

}
