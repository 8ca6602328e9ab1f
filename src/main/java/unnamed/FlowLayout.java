/*
 * Places visible children left to right in rows, with itemSpacing between items and lineSpacing
 * between rows. A new row starts when a child would pass the end padding, unless singleLine is
 * set. onMeasure measures every visible child and sizes the view from the furthest right edge and
 * the last child's bottom. onLayout runs after it, reads those measured sizes to position
 * children, tags each child with its row index and records rowCount. Right-to-left layouts swap
 * start and end padding and mirror each child's span.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.lanbelor.interior.R;

import java.util.WeakHashMap;

public abstract class FlowLayout extends ViewGroup {
   /**
    * Horizontal gap added after every visible child, including the last one in a row.
    */
   public int itemSpacing;
   /**
    * Vertical gap inserted above each new row.
    */
   public int lineSpacing;
   public boolean singleLine;
   /**
    * Set only by onLayout. It is 0 with no children, otherwise the number of rows used. It stays 1
    * when children exist but all are GONE.
    */
   public int rowCount;

   public int getItemSpacing() {
      return itemSpacing;
   }

   public int getLineSpacing() {
      return lineSpacing;
   }

   public int getRowCount() {
      return rowCount;
   }

   @Override
   public final void onLayout(boolean changed, int l, int t, int r, int b) {
      if (this.getChildCount() == 0) {
         rowCount = 0;
         return;
      }

      rowCount = 1;
      // Only reads the field so that ViewTagStore is initialised; the value is not used.
      WeakHashMap<?, ?> viewMap = ViewTagStore.viewMap;
      boolean isRtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
      
      int startPadding = isRtl ? this.getPaddingRight() : this.getPaddingLeft();
      int endPadding = isRtl ? this.getPaddingLeft() : this.getPaddingRight();
      
      int x = startPadding;
      int y = this.getPaddingTop();
      int rowBottom = y;
      // Right edge that a child's end may not pass without wrapping, in this view's own
      // coordinates.
      int layoutLimit = r - l - endPadding;

      for (int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);

         if (child.getVisibility() == View.GONE) {
            // GONE children are tagged -1 and take no space.
            child.setTag(R.id.row_index_key, -1);
         } else {
            int marginStart = 0;
            int marginEnd = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();

            if (lp instanceof MarginLayoutParams) {
               MarginLayoutParams mlp = (MarginLayoutParams) lp;
               marginStart = mlp.getMarginStart();
               marginEnd = mlp.getMarginEnd();
            }

            int totalStart = x + marginStart;
            int totalEnd = totalStart + child.getMeasuredWidth();

            // A wrap restarts x at the start padding and begins the new row lineSpacing below
            // rowBottom.
            if (!this.singleLine && totalEnd > layoutLimit) {
               y = rowBottom + lineSpacing;
               rowCount++;
               x = startPadding;
            }

            // Stores the zero-based row index on the child.
            child.setTag(R.id.row_index_key, rowCount - 1);

            int left = x + marginStart;
            int right = left + child.getMeasuredWidth();
            int bottom = y + child.getMeasuredHeight();
            // rowBottom is the bottom of the most recently placed child, not the tallest in its
            // row, so the next row's top follows that child.
            rowBottom = bottom;

            // Mirrors the child's span against layoutLimit, so children run from the end side in
            // right-to-left layouts.
            if (isRtl) {
               int swappedLeft = layoutLimit - right;
               int swappedRight = layoutLimit - x - marginStart;
               child.layout(swappedLeft, y, swappedRight, bottom);
            } else {
               child.layout(left, y, right, bottom);
            }

            // Advances past the child, both margins and itemSpacing; for example, width 40,
            // margins 2 and 2 and spacing 4 move x by 48.
            x += child.getMeasuredWidth() + marginStart + marginEnd + itemSpacing;
         }
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
      int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
      int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
      int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
      
      // An UNSPECIFIED width gives an effectively unbounded limit, so rows never wrap while
      // measuring.
      int maxWidth = (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY) 
            ? widthSize : Integer.MAX_VALUE;

      int maxRight = 0;
      int x = this.getPaddingLeft();
      int y = this.getPaddingTop();
      int limit = maxWidth - this.getPaddingRight();
      int rowBottom = y;

      for (int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);

         if (child.getVisibility() != View.GONE) {
            // Measuring each child here is what lets onLayout rely on getMeasuredWidth and
            // getMeasuredHeight.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int startMargin = 0;
            int endMargin = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();

            // Unlike onLayout, this reads leftMargin and rightMargin rather than start and end
            // margins.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
               startMargin = mlp.leftMargin;
               endMargin = mlp.rightMargin;
            }

            int nextStart = x + startMargin;
            int nextEnd = nextStart + child.getMeasuredWidth();

            // singleLine is read through a ChipGroup cast, so this view must be a ChipGroup to be
            // measured.
            if (nextEnd > limit && !((ChipGroup) this).singleLine) {
               x = this.getPaddingLeft();
               y = rowBottom + lineSpacing;
            }

            int left = x + startMargin;
            int right = left + child.getMeasuredWidth();
            rowBottom = y + child.getMeasuredHeight();

            if (right > maxRight) {
               maxRight = right;
            }

            x += child.getMeasuredWidth() + startMargin + endMargin + itemSpacing;

            // The last child's end margin counts toward the width only if that child is visible;
            // the trailing itemSpacing never does.
            if (i == this.getChildCount() - 1) {
               maxRight += endMargin;
            }
         }
      }

      // Example: with paddings of 8, two children 40 wide, no margins and itemSpacing 4, the
      // children span 8 to 48 and 52 to 92, so maxRight becomes 100; AT_MOST 200 then yields 100
      // and EXACTLY 200 yields 200.
      maxRight += this.getPaddingRight();
      rowBottom += this.getPaddingBottom();

      int finalWidth;
      int finalHeight;

      switch (widthMode) {
         case View.MeasureSpec.EXACTLY:
            finalWidth = widthSize;
            break;
         case View.MeasureSpec.AT_MOST:
            finalWidth = Math.min(maxRight, widthSize);
            break;
         case View.MeasureSpec.UNSPECIFIED:
         default:
            finalWidth = maxRight;
      }

      switch (heightMode) {
         case View.MeasureSpec.EXACTLY:
            finalHeight = heightSize;
            break;
         case View.MeasureSpec.AT_MOST:
            finalHeight = Math.min(rowBottom, heightSize);
            break;
         case View.MeasureSpec.UNSPECIFIED:
         default:
            finalHeight = rowBottom;
      }

      this.setMeasuredDimension(finalWidth, finalHeight);
   }

   public FlowLayout(Context context, AttributeSet attributeSet, int attributeSetId) {
      super(context, attributeSet, attributeSetId);
   }

   public void setItemSpacing(int itemSpacing) {
      this.itemSpacing = itemSpacing;
   }

   public void setLineSpacing(int lineSpacing) {
      this.lineSpacing = lineSpacing;
   }

   public void setSingleLine(boolean singleLine) {
      this.singleLine = singleLine;
   }
}
