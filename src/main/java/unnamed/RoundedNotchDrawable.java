/*
 * Draws a box with a triangular pointer on one side, from a fill path and an optional stroke path.
 * buildShapePath appends the outline for the side given by NotchPosition.type to a Path the caller
 * supplies, inset on every edge by offset. With a positive arcRadius the corners are quarter arcs;
 * otherwise one of the four square helpers draws the outline. draw paints whatever fillPath and
 * strokePath hold, so they must be set before the first draw, and onBoundsChange does not rebuild
 * them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundedNotchDrawable extends Drawable {
    /**
     * The box being outlined. It is separate from the Drawable's own bounds, and it also sets the
     * intrinsic size.
     */
    public RectF bounds;
    /**
     * In the path code, this sets how far the pointer reaches across the edge for left and right
     * pointers, and the width of its base for top and bottom pointers.
     */
    public float cornerRadius;
    /**
     * Where the pointer's base begins along its edge: an x distance from bounds.left for top and
     * bottom pointers, and a y coordinate for left and right pointers.
     */
    public float notchStart;
    /**
     * The pointer's base width for left and right pointers. For top and bottom pointers it is how
     * far the pointer reaches, and the body edge moves in by that amount.
     */
    public float notchDepth;
    /**
     * Size of the rounded corners; zero or less selects the square outline.
     */
    public float arcRadius;
    /**
     * Only tested in draw: a positive value turns on drawing strokePath.
     */
    public float strokeWidth;

    public Path fillPath;
    public Paint fillPaint;
    public Path strokePath;
    public Paint strokePaint;

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The stroke goes down first and the fill over it, so only the part of the stroke lying
        // outside the fill stays visible.
        if (strokeWidth > 0.0F) {
            canvas.drawPath(strokePath, strokePaint);
        }

        canvas.drawPath(fillPath, fillPaint);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and the color filter reach only the fill paint; the stroke keeps its own.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    /**
     * Builds the outline with rounded corners for the given notch side; falls back to the square
     * outline when there is no radius or the offset exceeds it.
     */
    public final void buildShapePath(NotchPosition notchPosition, Path path, float offset) {
        float notchStart = this.notchStart;
        float cornerRadius = this.cornerRadius;
        float notchDepth = this.notchDepth;
        float arcRadius = this.arcRadius;
        RectF rect = this.bounds;
        int index = notchPosition.type;
        switch (index) {
            // Type 2 puts the pointer on the top edge: the body starts notchDepth + offset below
            // bounds.top, and the apex sits at bounds.top + 2 × offset.
            case 2:
                if (arcRadius <= 0.0F) {
                    this.addRightNotch(rect, path, offset);
                } else if (offset > 0.0F && offset > arcRadius) {
                    this.addRightNotch(rect, path, offset);

                } else {
                    // Starts on the body's top edge left of the pointer, at most arcRadius from
                    // the side, and runs clockwise through the pointer, the top-right arc, the
                    // right edge, the bottom arcs, the left edge and the top-left arc.
                    path.moveTo(rect.left + Math.min(notchStart, arcRadius) + offset, rect.top + notchDepth + offset);
                    path.lineTo(rect.left + notchStart + offset / 2.0F, rect.top + notchDepth + offset);
                    path.lineTo(rect.left + cornerRadius / 2.0F + notchStart, rect.top + offset + offset);
                    path.lineTo(rect.left + cornerRadius + notchStart - offset / 2.0F, rect.top + notchDepth + offset);
                    path.lineTo(rect.right - arcRadius - offset, rect.top + notchDepth + offset);
                    // Path.arcTo without forceMoveTo draws a line from the current point to the
                    // arc's start, so any gap before an arc is bridged by a straight segment.
                    path.arcTo(
                        new RectF(
                            rect.right - arcRadius,
                            rect.top + notchDepth + offset,
                            rect.right - offset,
                            rect.top + arcRadius + notchDepth
                        ), 270.0F, 90.0F
                    );

                    path.lineTo(rect.right - offset, rect.bottom - arcRadius - offset);
                    // The corner ovals span right − arcRadius to right − offset: with arcRadius 16
                    // and offset 2 an oval is 14 wide, so the arc tightens as the inset grows.
                    path.arcTo(
                        new RectF(
                            rect.right - arcRadius, rect.bottom - arcRadius, rect.right - offset, rect.bottom - offset
                        ), 0.0F, 90.0F
                    );

                    path.lineTo(rect.left + arcRadius + offset, rect.bottom - offset);
                    path.arcTo(
                        new RectF(rect.left + offset, rect.bottom - arcRadius, rect.left + arcRadius, rect.bottom - offset),
                        90.0F,
                        90.0F
                    );

                    path.lineTo(rect.left + offset, rect.top + notchDepth + arcRadius + offset);
                    path.arcTo(
                        new RectF(rect.left + offset, rect.top + notchDepth + offset, rect.left + arcRadius, rect.top
                                + arcRadius + notchDepth), 180.0F, 90.0F
                    );

                    path.close();
                }
                break;
            // Type 0 puts the pointer on the left edge: the body's left side sits cornerRadius +
            // offset in from bounds.left, and the apex sits at bounds.left + 2 × offset.
            case 0:
                if (arcRadius <= 0.0F) {
                    this.addTopNotch(rect, path, offset);
                } else if (offset > 0.0F && offset > arcRadius) {
                    this.addTopNotch(rect, path, offset);

                } else {
                    // Starts on the top edge after the top-left arc and runs clockwise back round
                    // to it, drawing the pointer while going up the left side.
                    path.moveTo(rect.left + cornerRadius + arcRadius + offset, rect.top + offset);
                    path.lineTo(rect.width() - arcRadius - offset, rect.top + offset);
                    path.arcTo(
                        new RectF(rect.right - arcRadius, rect.top + offset, rect.right - offset, rect.top + arcRadius),
                        270.0F,
                        90.0F
                    );

                    path.lineTo(rect.right - offset, rect.bottom - arcRadius - offset);
                    path.arcTo(
                        new RectF(
                            rect.right - arcRadius, rect.bottom - arcRadius, rect.right - offset, rect.bottom - offset
                        ), 0.0F, 90.0F
                    );

                    path.lineTo(rect.left + cornerRadius + arcRadius + offset, rect.bottom - offset);
                    path.arcTo(
                        new RectF(
                            rect.left + cornerRadius + offset,
                            rect.bottom - arcRadius,
                            rect.left + arcRadius + cornerRadius,
                            rect.bottom - offset
                        ),
                        90.0F,
                        90.0F
                    );

                    path.lineTo(rect.left + cornerRadius + offset, notchDepth + notchStart - offset / 2.0F);
                    path.lineTo(rect.left + offset + offset, notchDepth / 2.0F + notchStart);
                    path.lineTo(rect.left + cornerRadius + offset, notchStart + offset / 2.0F);
                    path.lineTo(rect.left + cornerRadius + offset, rect.top + arcRadius + offset);
                    path.arcTo(
                        new RectF(rect.left + cornerRadius + offset, rect.top + offset, rect.left + arcRadius + cornerRadius,
                                rect.top + arcRadius),
                        180.0F,
                        90.0F
                    );

                    path.close();
                }
                break;
            // Type 1 puts the pointer on the right edge, mirroring type 0: the body's right side
            // sits cornerRadius + offset in from bounds.right, and the apex sits at bounds.right −
            // 2 × offset.
            case 1:
                if (arcRadius <= 0.0F) {
                    this.addLeftNotch(rect, path, offset);
                } else if (offset > 0.0F && offset > arcRadius) {
                    this.addLeftNotch(rect, path, offset);
                } else {
                    path.moveTo(rect.left + arcRadius + offset, rect.top + offset);
                    path.lineTo(rect.width() - arcRadius - cornerRadius - offset, rect.top + offset);
                    path.arcTo(
                        new RectF(
                            rect.right - arcRadius - cornerRadius,
                            rect.top + offset,
                            rect.right - cornerRadius - offset,
                            rect.top + arcRadius
                        ), 270.0F, 90.0F
                    );

                    path.lineTo(rect.right - cornerRadius - offset, notchStart + offset / 2.0F);
                    path.lineTo(rect.right - offset - offset, notchDepth / 2.0F + notchStart);
                    path.lineTo(rect.right - cornerRadius - offset, notchStart + notchDepth - offset / 2.0F);
                    path.lineTo(rect.right - cornerRadius - offset, rect.bottom - arcRadius - offset);
                    path.arcTo(
                        new RectF(
                            rect.right - arcRadius - cornerRadius,
                            rect.bottom - arcRadius,
                            rect.right - cornerRadius - offset,
                            rect.bottom - offset
                        ), 0.0F, 90.0F
                    );

                    path.lineTo(rect.left + cornerRadius + offset, rect.bottom - offset);
                    path.arcTo(
                        new RectF(rect.left + offset, rect.bottom - arcRadius, rect.left + arcRadius, rect.bottom - offset),
                        90.0F,
                        90.0F
                    );

                    // No line is needed before this arc: arcTo joins the end of the bottom-left
                    // arc to the top-left arc with a straight left edge.
                    path.arcTo(
                        new RectF(rect.left + offset, rect.top + offset, rect.left + arcRadius, rect.top + arcRadius),
                        180.0F,
                        90.0F
                    );

                    path.close();
                }
                break;
            // Type 3 puts the pointer on the bottom edge: the body's bottom sits notchDepth +
            // offset above bounds.bottom, and the apex sits at bounds.bottom − 2 × offset.
            case 3:
                if (arcRadius <= 0.0F) {
                    this.addBottomNotch(rect, path, offset);
                } else if (offset > 0.0F && offset > arcRadius) {
                    this.addBottomNotch(rect, path, offset);

                } else {
                    path.moveTo(rect.left + arcRadius + offset, rect.top + offset);
                    path.lineTo(rect.width() - arcRadius - offset, rect.top + offset);
                    path.arcTo(
                        new RectF(rect.right - arcRadius, rect.top + offset, rect.right - offset, rect.top + arcRadius),
                        270.0F,
                        90.0F
                    );

                    path.lineTo(rect.right - offset, rect.bottom - notchDepth - arcRadius - offset);
                    path.arcTo(
                        new RectF(
                            rect.right - arcRadius,
                            rect.bottom - arcRadius - notchDepth,
                            rect.right - offset,
                            rect.bottom - notchDepth - offset
                        ), 0.0F, 90.0F
                    );

                    // The pointer is drawn right to left along the body's bottom edge, with each
                    // end of its base pulled in by offset / 2.
                    path.lineTo(rect.left + cornerRadius + notchStart - offset / 2.0F, rect.bottom - notchDepth - offset);
                    path.lineTo(cornerRadius / 2.0F + (rect.left + notchStart), rect.bottom - offset - offset);
                    path.lineTo(rect.left + notchStart + offset / 2.0F, rect.bottom - notchDepth - offset);
                    path.lineTo(rect.left + Math.min(arcRadius, notchStart) + offset, rect.bottom - notchDepth - offset);
                    path.arcTo(
                        new RectF(
                            rect.left + offset,
                            rect.bottom - arcRadius - notchDepth,
                            rect.left + arcRadius,
                            rect.bottom - notchDepth - offset
                        ), 90.0F, 90.0F
                    );

                    path.lineTo(rect.left + offset, rect.top + arcRadius + offset);
                    path.arcTo(
                        new RectF(rect.left + offset, rect.top + offset, rect.left + arcRadius, rect.top + arcRadius),
                        180.0F,
                        90.0F
                    );

                    path.close();
                }
        }

    }

    /**
     * Square form of type 0. With bounds (0, 0, 100, 50), cornerRadius 10, notchStart 20,
     * notchDepth 12 and offset 0, the body runs from x = 10 to 100, and the pointer base spans y =
     * 20 to 32 at x = 10 with its apex at (0, 26). With offset 2, the base narrows to y = 21 to 31
     * at x = 12 and the apex moves in to (4, 26).
     */
    public final void addTopNotch(RectF bounds, Path path, float offset) {
        float cornerRadius = this.cornerRadius;
        float notchStart = this.notchStart;
        float notchDepth = this.notchDepth;
        path.moveTo(bounds.left + cornerRadius + offset, bounds.top + offset);
        path.lineTo(bounds.right - offset, bounds.top + offset);
        path.lineTo(bounds.right - offset, bounds.bottom - offset);
        path.lineTo(bounds.left + cornerRadius + offset, bounds.bottom - offset);
        path.lineTo(bounds.left + cornerRadius + offset, notchDepth + notchStart - offset / 2.0F);
        path.lineTo(bounds.left + offset + offset, notchDepth / 2.0F + notchStart);
        path.lineTo(bounds.left + cornerRadius + offset, notchStart + offset / 2.0F);
        path.lineTo(bounds.left + cornerRadius + offset, bounds.top + offset);
        path.close();
    }

    /**
     * Square form of type 3: the pointer base runs from left + notchStart to left + notchStart +
     * cornerRadius, with the apex at its middle. With left 0, bottom 50, notchStart 20,
     * cornerRadius 10, notchDepth 12 and offset 0, the body bottom is y = 38 and the apex is (25,
     * 50).
     */
    public final void addBottomNotch(RectF bounds, Path path, float offset) {
        float cornerRadius = this.cornerRadius;
        float notchStart = this.notchStart;
        float notchDepth = this.notchDepth;
        path.moveTo(bounds.left + offset, bounds.top + offset);
        path.lineTo(bounds.right - offset, bounds.top + offset);
        path.lineTo(bounds.right - offset, bounds.bottom - notchDepth - offset);
        path.lineTo(bounds.left + cornerRadius + notchStart - offset / 2.0F, bounds.bottom - notchDepth - offset);
        path.lineTo(cornerRadius / 2.0F + (bounds.left + notchStart), bounds.bottom - offset - offset);
        path.lineTo(bounds.left + notchStart + offset / 2.0F, bounds.bottom - notchDepth - offset);
        path.lineTo(bounds.left + notchStart + offset, bounds.bottom - notchDepth - offset);
        path.lineTo(bounds.left + offset, bounds.bottom - notchDepth - offset);
        path.lineTo(bounds.left + offset, bounds.top + offset);
        path.close();
    }

    /**
     * Square form of type 1, mirroring addTopNotch: the body's right side is at right −
     * cornerRadius − offset, and the apex is at right − 2 × offset, level with notchStart +
     * notchDepth / 2.
     */
    public final void addLeftNotch(RectF bounds, Path path, float offset) {
        float cornerRadius = this.cornerRadius;
        float notchStart = this.notchStart;
        float notchDepth = this.notchDepth;
        path.moveTo(bounds.left + offset, bounds.top + offset);
        path.lineTo(bounds.right - cornerRadius - offset, bounds.top + offset);
        path.lineTo(bounds.right - cornerRadius - offset, notchStart + offset / 2.0F);
        path.lineTo(bounds.right - offset - offset, notchStart + notchDepth / 2.0F);
        path.lineTo(bounds.right - cornerRadius - offset, notchStart + notchDepth - offset / 2.0F);
        path.lineTo(bounds.right - cornerRadius - offset, bounds.bottom - offset);
        path.lineTo(bounds.left + offset, bounds.bottom - offset);
        path.lineTo(bounds.left + offset, bounds.top + offset);
        path.close();
    }

    /**
     * Square form of type 2. It starts on the body's top edge at the pointer's left base end,
     * climbs to the apex at x = left + notchStart + cornerRadius / 2, y = top + 2 × offset, and
     * runs clockwise round the body.
     */
    public final void addRightNotch(RectF bounds, Path path, float offset) {
        float notchStart = this.notchStart;
        float cornerRadius = this.cornerRadius;
        float notchDepth = this.notchDepth;
        path.moveTo(bounds.left + notchStart + offset, bounds.top + notchDepth + offset);
        path.lineTo(bounds.left + notchStart + offset / 2.0F, bounds.top + notchDepth + offset);
        path.lineTo(bounds.left + cornerRadius / 2.0F + notchStart, bounds.top + offset + offset);
        path.lineTo(bounds.left + cornerRadius + notchStart - offset / 2.0F, bounds.top + notchDepth + offset);
        path.lineTo(bounds.right - offset, bounds.top + notchDepth + offset);
        path.lineTo(bounds.right - offset, bounds.bottom - offset);
        path.lineTo(bounds.left + offset, bounds.bottom - offset);
        path.lineTo(bounds.left + offset, bounds.top + notchDepth + offset);
        path.lineTo(bounds.left + notchStart + offset, bounds.top + notchDepth + offset);
        path.close();
    }

    @Override
    public final int getIntrinsicWidth() {
        // Truncates the float width, so 99.7 gives 99; the height works the same way.
        return (int) bounds.width();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) bounds.height();
    }
}
