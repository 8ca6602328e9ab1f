/*
 * Draws a horizontal temperature range bar: a translucent track across the full width, with a
 * gradient segment over it from lowValue to highValue within the span from minValue to maxValue.
 * Nothing is drawn until hasRange is true. Only the track is drawn while maxValue is not greater
 * than minValue. The gradient always covers the whole track, so a segment shows the colours at its
 * own position instead of the full gradient squeezed into it.
 */
package com.lanbelor.interior.forecast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MathUtils;

public final class TemperatureRangeBar extends View {
    /**
     * With the defaults of minValue 0, maxValue 1, lowValue 0 and highValue 1, the segment fills
     * the whole track.
     */
    public float minValue;
    public boolean hasRange;
    public final int[] gradientColors;
    /**
     * The stop positions pair with the four colours in order.
     */
    public final float[] gradientStops;
    public float lowValue;
    public float highValue;
    public final Paint trackPaint;
    public final Paint rangePaint;

    public float maxValue = 1.0f;
    
    public TemperatureRangeBar(Context context) {
        this(context, null, 0, 6, null);
    }

    public TemperatureRangeBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TemperatureRangeBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        
        Paint paint = new Paint(1);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint = paint;
        
        Paint paint2 = new Paint(1);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        this.rangePaint = paint2;
        
        int[] iArr = new int[4];
        iArr[0] = Color.parseColor("#5EB8FF");
        iArr[1] = Color.parseColor("#7EE6C8");
        iArr[2] = Color.parseColor("#F2D16B");
        iArr[3] = Color.parseColor("#FF9A3C");
        this.gradientColors = iArr;
        this.gradientStops = new float[]{0.0f, 0.4f, 0.75f, 1.0f};
        this.highValue = 1.0f;
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set, bit 4 the style.
    public TemperatureRangeBar(Context context, AttributeSet attributeSet, int i, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : i);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (this.hasRange) {
            float width = getWidth();
            float height = getHeight() / 2.0f;
            // The bar is 6dp thick. Its ends are inset by half that, because round caps reach half
            // a stroke width past each endpoint, and the inset keeps the caps inside the view.
            float dpToPx = 6.0f * getResources().getDisplayMetrics().density;
            float halfThickness = dpToPx / 2.0f;
            
            Paint track = this.trackPaint;
            track.setStrokeWidth(dpToPx);
            Paint range = this.rangePaint;
            range.setStrokeWidth(dpToPx);
            
            canvas.drawLine(halfThickness, height, width - halfThickness, height, track);
            
            float totalRange = this.maxValue - this.minValue;
            // The negated test also skips the segment when the span is NaN; the track above has
            // already been drawn.
            if (!(totalRange <= 0.0f)) {
                
                // Positions are fractions of the span mapped onto the width between the two
                // insets. For example, width 206px at density 1 gives a half thickness of 3 and a
                // usable width of 200; with a span of 10 to 30, low 15 and high 25 give ratios
                // 0.25 and 0.75, so left is 53 and right is 153.
                float lowRatio = MathUtils.clamp((this.lowValue - this.minValue) / totalRange, 1.0f);
                float highRatio = MathUtils.clamp((this.highValue - this.minValue) / totalRange, 1.0f);
                float usableWidth = (width - (2.0f * halfThickness)) * lowRatio;
                float left = halfThickness + usableWidth;
                float right = halfThickness + ((width - (2.0f * halfThickness)) * highRatio);

                float[] stops = this.gradientStops;
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                int[] colors = this.gradientColors;
                // A new gradient anchored at the track ends is set on every draw, so a size change
                // is picked up on the next draw.
                range.setShader(new LinearGradient(halfThickness, height, width - halfThickness, height, colors, stops, tileMode));

                // A range narrower than the bar's thickness is shown as a dot.
                if (!(right - left >= dpToPx)) {
                    // For example, ends 4px apart on a 6px bar give a dot of radius 3 at their
                    // midpoint.
                    canvas.drawCircle((left + right) / 2.0f, height, halfThickness, range);
                } else {
                    canvas.drawLine(left, height, right, height, range);
                }
            }
        }
    }
}
