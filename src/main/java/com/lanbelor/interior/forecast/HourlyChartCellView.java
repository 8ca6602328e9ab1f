/*
 * Draws one point of a line chart in a cell the width of the view, placing the value vertically
 * between minValue and maxValue with 6dp kept free at top and bottom. Callers set value and the
 * optional previous and next values on the public fields, and onDraw reads them each time it runs.
 * The segments toward the neighbours stop at the cell edges, so a row of these cells forms one
 * continuous line.
 */
package com.lanbelor.interior.forecast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HourlyChartCellView extends View {
    /**
     * minValue starts at 0 and maxValue at 1, so the default range is 0 to 1.
     */
    public float minValue;
    public float maxValue;
    
    public final Paint linePaint;
    public final Paint fillPaint;
    public final Paint strokePaint;

    public float value;
    /**
     * A null neighbour means no segment is drawn on that side, as for the first or last cell.
     */
    public Float previousValue;
    public Float nextValue;

    
    public HourlyChartCellView(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style fall back to defaults.
        // Mask 4 in the next constructor keeps the attribute set.
        this(context, null, 0, 6, null);
    }

    public HourlyChartCellView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public HourlyChartCellView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.maxValue = 1.0f;
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(-475853);
        paint.setStrokeWidth(toPixels(2.0f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint = paint;
        
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Color.WHITE);
        paint2.setStyle(Paint.Style.FILL);
        this.fillPaint = paint2;
        
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(-475853);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(toPixels(1.5f));
        this.strokePaint = paint3;
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set, bit 4 the style.
    public HourlyChartCellView(Context context, AttributeSet attributeSet, int i, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : i);
    }

    /**
     * Converts dp to pixels; at density 2.0, the 2dp line becomes 4px wide.
     */
    public final float toPixels(float f) {
        return getResources().getDisplayMetrics().density * f;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is zero, and nothing is drawn.
        if (width <= 0.0f || height <= 0.0f) return;
        
        float verticalInset = toPixels(6.0f);
        float chartHeight = (height - verticalInset) - toPixels(6.0f);
        float range = this.maxValue - this.minValue;
        float centerX = width / 2.0f;
        // Higher values sit nearer the top. For example, height 100px at density 1 gives inset 6
        // and chartHeight 88; with range 0 to 10 and value 5, centerY = 5 × 88 / 10 + 6 = 50.
        float centerY = (this.maxValue - this.value) * chartHeight / range + verticalInset;
        
        Number number = this.previousValue;
        Paint paint = this.linePaint;

        // Each segment ends halfway to the neighbour's point so adjacent cells join up.
        if (number != null) {
            // Continuing the example, a previous value of 10 maps to y 6, so the segment runs from
            // the left edge at y 28 to the centre at y 50.
            float floatValue = (this.maxValue - number.floatValue()) * chartHeight / range + verticalInset;
            canvas.drawLine(0.0f, (floatValue + centerY) / 2.0f, centerX, centerY, paint);
        }
        Number nextNumber = this.nextValue;
        if (nextNumber != null) {
            float floatValue2 = (this.maxValue - nextNumber.floatValue()) * chartHeight / range + verticalInset;
            canvas.drawLine(centerX, centerY, width, (floatValue2 + centerY) / 2.0f, paint);
        }
        
        float dotRadius = toPixels(3.5f);
        // The white fill is drawn first and the ring over it, after both line segments, so the
        // line ends meet under a white dot with a coloured outline.
        canvas.drawCircle(centerX, centerY, dotRadius, this.fillPaint);
        canvas.drawCircle(centerX, centerY, dotRadius, this.strokePaint);
    }
}
