/*
 * Plots exactly eight hourly temperatures as a smoothed curve over a gradient-filled area. Each
 * point gets a dot, a value label, an icon and a time label, and a dashed vertical marker stands
 * at currentIndex. buildCurve turns the temperatures and the current width into xPositions,
 * yPositions, curvePath and fillPath, and onDraw only reads them, so they must be rebuilt whenever
 * the data or the size change. setData rebuilds them when the view already has a size, and
 * onSizeChanged rebuilds them on every resize. The constructor sets up the paints, then lets
 * layout attributes override the line colour, widths, text sizes and default icon.
 */
package com.lanbelor.interior.dataprovider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanbelor.interior.R;

import java.util.HashMap;

import kotlin.collections.ArraysKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.res.ResourcesCompat;
import kotlin.random.Random;
import unnamed.StringFormatter;
import unnamed.WeatherIconLoader;

public final class HourlyTemperatureGraphView extends View {
    public int[] temperatures = new int[]{16, 12, 10, 9, 14, 20, 23, 23};
    public String[] timeLabels = new String[]{"10p", "1a", "4a", "7a", "10a", "1p", "4p", "7p"};
    /**
     * Index of the point marked by the dashed line; 0 until setData picks a value from 0 to 7.
     */
    public int currentIndex;
    public String[] iconKeys;

    public final HashMap drawableCache;
    public final Paint linePaint;
    public final Paint lineGlowPaint;
    public final Paint fillPaint;
    public final Paint dotPaint;
    public final Paint valueTextPaint;
    public final Paint labelTextPaint;
    public final Paint gridPaint;
    public Drawable defaultIcon;
    public final Path curvePath;
    public final Path fillPath;
    /**
     * Pixel positions of the eight points, written by buildCurve and read by onDraw for dots,
     * labels, marker and icons.
     */
    public final float[] xPositions;
    public final float[] yPositions;
    /**
     * onDraw draws nothing while this is false; the constructor sets it to true, so the sample
     * arrays draw before any setData call.
     */
    public boolean hasData;
    public final float preferredHeight;

    public final void setData(int[] temps, String[] times, String title, String[] iconKeys) {

        // If the temperature or time array does not hold exactly eight entries, the call changes
        // nothing and the previous data and geometry stay in place.
        if (temps.length == 8) {

            if (times.length == 8) {

                this.temperatures = temps;
                this.timeLabels = times;
                // The upper bound of nextInt is exclusive, so the marker lands on one of points 0
                // to 7.
                this.currentIndex = Random.Default.nextInt(0, 8);
                // Icon keys of any other length are dropped, and every point then shows the
                // default icon.
                this.iconKeys = iconKeys.length != 8 ? null : iconKeys;
                this.hasData = true;
                // Before layout the width is 0, so building is left to onSizeChanged; invalidate
                // still requests a redraw.
                if (this.getWidth() > 0) {
                    if (this.getHeight() > 0) {
                        this.buildCurve();
                    }
                }

                this.invalidate();
            }
        }
    }

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.getResources().getDisplayMetrics());
    }

    public final void buildCurve() {
        float sidePad = this.dp(12.0F);
        float usableWidth = (float) this.getWidth() - sidePad - sidePad;
        // Splits the width left after the 12dp side margins into eight equal slots and puts each
        // point at a slot centre; at 320dp wide the gap is 37dp, so x runs from 30.5dp to 289.5dp.
        float pointGap = usableWidth / 8.0F;
        float tempTopY = this.dp(0.0F);
        float graphTopOffset = this.dp(20.0F);
        float tempHeightPx = this.dp(80.0F);
        float graphTopY = tempTopY + graphTopOffset;
        float graphBottomY = graphTopY + tempHeightPx;

        for (int i = 0; i < 8; ++i) {
            this.xPositions[i] = ((float) i + 0.5F) * pointGap + sidePad;
        }

        // Pads the range by one degree on each side so no point touches the edge of the 80dp band;
        // with the sample data (min 9, max 23) the range is 8 to 24, so 9 maps to 95dp and 23 to
        // 25dp, within a band from 20dp to 100dp.
        float dataMinY = (float) (ArraysKt.minOrThrow(this.temperatures) - 1);
        float userRange = Math.max(1.0F, (float) (ArraysKt.maxOrThrow(this.temperatures) + 1) - dataMinY);

        for (int i = 0; i < 8; ++i) {
            this.yPositions[i] = graphBottomY - ((float) this.temperatures[i] - dataMinY) / userRange * tempHeightPx;
        }

        // Smooth curve through the points (Catmull-Rom style control points)
        this.curvePath.reset();
        // Resetting first stops repeated builds from appending to the old path.
        this.curvePath.moveTo(this.xPositions[0], this.yPositions[0]);
        for (int i = 0; i < 7; ++i) {
            // At the ends the missing neighbour is replaced by the end point itself (prev 0 for
            // the first segment, afterNext 7 for the last), so the end tangents use one-sided
            // differences.
            int prev = i == 0 ? 0 : i - 1;
            int next = i + 1;
            int afterNext = Math.min(i + 2, 7);
            float prevX = this.xPositions[prev];
            float prevY = this.yPositions[prev];
            float curX = this.xPositions[i];
            float curY = this.yPositions[i];
            float nextX = this.xPositions[next];
            float nextY = this.yPositions[next];
            // Each control point lies a sixth of its neighbour-to-neighbour difference away from
            // the segment end, so the curve passes through every point with the same tangent on
            // both sides.
            this.curvePath.cubicTo(
                    (nextX - prevX) / 6.0F + curX, (nextY - prevY) / 6.0F + curY,
                    nextX - (this.xPositions[afterNext] - curX) / 6.0F, nextY - (this.yPositions[afterNext] - curY) / 6.0F,
                    nextX, nextY);
        }

        this.fillPath.reset();
        this.fillPath.addPath(this.curvePath);
        // Closes the area under the curve: down from the last point to graphBottomY, back along
        // the bottom to the first point's x, then up to the curve's start.
        this.fillPath.lineTo(this.xPositions[this.xPositions.length - 1], graphBottomY);
        this.fillPath.lineTo(this.xPositions[0], graphBottomY);
        this.fillPath.close();
        // The gradient depends on the band's pixel bounds, so it is recreated here along with the
        // geometry.
        LinearGradient gradient = new LinearGradient(0.0F, graphTopY, 0.0F, graphBottomY, 1090502919, 16761095, Shader.TileMode.CLAMP);
        this.fillPaint.setShader(gradient);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions depend on the width, so each size change rebuilds them before the next draw.
        this.buildCurve();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.getWidth() != 0 && this.getHeight() != 0 && this.hasData) {

            this.dp(12.0F);
            float tempTopMarginPx = this.dp(0.0F);
            float graphTopOffsetPx = this.dp(20.0F);
            float tempHeightPx = this.dp(80.0F);
            // The band from 20dp to 100dp must match buildCurve; icons are centred at 138dp and
            // time labels sit at 160dp, inside the 176dp measured height.
            float graphTopY = tempTopMarginPx + graphTopOffsetPx;
            float graphBottomY = graphTopY + tempHeightPx;
            float iconAreaHeightPx = this.dp(20.0F);
            float iconSizePx = this.dp(18.0F);
            this.dp(20.0F);
            float iconTopY = this.dp(28.0F) + graphBottomY;
            float iconAreaHalf = iconAreaHeightPx / 2.0F;
            float iconCenterY = iconTopY + iconAreaHalf;
            float labelY = this.dp(12.0F) + (iconAreaHalf + iconCenterY);
            // Order matters: the fill goes first, then the wide glow stroke, then the line over
            // it, and the dots last so they sit on the line.
            canvas.drawPath(this.fillPath, this.fillPaint);

            Paint glowPaint = this.lineGlowPaint;
            Path curve = this.curvePath;
            canvas.drawPath(curve, glowPaint);
            canvas.drawPath(curve, this.linePaint);
            float pointRadiusPx = this.dp(3.0F);

            for (int i = 0; i < 8; ++i) {
                canvas.drawCircle(this.xPositions[i], this.yPositions[i], pointRadiusPx, this.dotPaint);
            }

            Paint paint = this.valueTextPaint;
            paint.descent();
            paint.ascent();

            for (int index = 0; index < 8; ++index) {
                float y = this.yPositions[index] - this.dp(10.0F);
                // A larger y than both neighbours means the point sits lower on screen than each
                // of them, a dip; points 0 and 7 never count.
                boolean isPeak = 1 <= index && index < 7
                        && this.yPositions[index] > this.yPositions[index - 1]
                        && this.yPositions[index] > this.yPositions[index + 1];

                if (isPeak) {
                    // A dip's label moves below the point, with the text top about 14dp under it;
                    // in the sample data point 3 (9 degrees at 95dp, between 90dp and 70dp) takes
                    // this path.
                    y = -paint.ascent() + (this.dp(14.0F) + this.yPositions[index]);
                }

                // A point within 10dp vertically of the previous one has its label lifted a
                // further 6dp, to 16dp above the point.
                boolean isClose = index > 0 && Math.abs(this.yPositions[index] - this.yPositions[index - 1]) < this.dp(10.0F);

                if (!isPeak && isClose) {
                    y -= this.dp(6.0F);
                }

                String txt = StringFormatter.formatDegrees(this.temperatures[index], "\u00b0");
                canvas.drawText(txt, this.xPositions[index], y, paint);
            }

            // The marker spans only the graph band.
            float curX = this.xPositions[this.currentIndex];
            canvas.drawLine(curX, graphTopY, curX, graphBottomY, this.gridPaint);

            int iconHalfInt = (int) (iconSizePx / 2.0F);
            Rect iconRect = new Rect();

            // Each icon is a rendered bitmap if the loader returns one for the key, else a
            // drawable cached per key in drawableCache, else defaultIcon.
            for (int i = 0; i < 8; ++i) {
                int cx = (int) this.xPositions[i];
                int cy = (int) iconCenterY;
                iconRect.set(cx - iconHalfInt, cy - iconHalfInt, cx + iconHalfInt, cy + iconHalfInt);
                Bitmap keyBitmap;
                String iconKey;
                if (this.iconKeys != null && (iconKey = ArraysKt.getOrNull(this.iconKeys, i)) != null) {
                    Context context = this.getContext();
                    keyBitmap = WeatherIconLoader.renderPreferredIcon(context, iconKey);
                } else {
                    keyBitmap = null;
                }

                if (keyBitmap != null) {
                    canvas.drawBitmap(keyBitmap, (Rect) null, iconRect, (Paint) null);
                    continue;
                }

                Drawable drawableForRender;
                if (this.iconKeys != null && (iconKey = ArraysKt.getOrNull(this.iconKeys, i)) != null) {
                    HashMap cache = this.drawableCache;
                    Object cacheValue = cache.get(iconKey);
                    if (cacheValue == null) {
                        Context context = this.getContext();
                        int iconRes = WeatherIconLoader.getIconResource(iconKey);
                        cacheValue = ContextCompat.getDrawable(context, iconRes);
                        cache.put(iconKey, cacheValue);
                    }
                    drawableForRender = (Drawable) cacheValue;
                } else {
                    drawableForRender = this.defaultIcon;
                }

                if (drawableForRender != null) {
                    // Bounds are set before each draw because one cached drawable can serve
                    // several points with the same key.
                    drawableForRender.setBounds(iconRect);
                    drawableForRender.draw(canvas);
                }
            }

            for (int i = 0; i < 8; ++i) {
                // time label ("10p", "1a", etc.)
                canvas.drawText(this.timeLabels[i], this.xPositions[i], labelY, this.labelTextPaint);
            }

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the parent's exact size, 320dp capped by an at-most limit, or 320dp when
        // unconstrained; height is always preferredHeight dp.
        this.setMeasuredDimension(
                View.resolveSize((int) this.dp(320.0F), widthMeasureSpec),
                (int) this.dp(this.preferredHeight)
        );
    }

    public HourlyTemperatureGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(this.dp(3.0F));
            paint.setColor(-16121);
            // Rounds the joins between path segments with a 1dp radius.
            paint.setPathEffect(new CornerPathEffect(this.dp(1.0F)));
            this.linePaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(this.dp(7.0F));
            paint.setColor(1090502919);
            this.lineGlowPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            this.fillPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            this.dotPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(-855638017);
            // Text sizes are in sp, so text follows the user's font scale.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, this.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium));
            this.valueTextPaint = paint;
            // Shadowed text paint; built but not kept
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13.0F, this.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium));
            paint.setShadowLayer(this.dp(2.0F), 0.0F, this.dp(1.0F), -1728053248);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, R.color.light_clayish));
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11.0F, this.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
            this.labelTextPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.dp(1.0F));
            paint.setColor(-2130706433);
            // Dashes of 4dp drawn and 4dp skipped for the marker line.
            DashPathEffect dashEffect = new DashPathEffect(new float[]{this.dp(4.0F), this.dp(4.0F)}, 0.0F);
            paint.setPathEffect(dashEffect);
            this.gridPaint = paint;
            // Fill paint; built but not kept
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(855638016);
            this.curvePath = new Path();
            this.fillPath = new Path();
            new RectF();
            this.xPositions = new float[8];
            this.yPositions = new float[8];
            this.defaultIcon = ContextCompat.getDrawable(context, R.drawable.ic_sun_small);
            this.preferredHeight = 176.0F;
            this.drawableCache = new HashMap();
            // Each attribute falls back to the value already set above, so an omitted attribute
            // keeps the code default.
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HourlyTemperatureGraphView);

                try {
                    // Styleable indices: 0 line color, 1 line width, 2 label text size, 3 icon, 4 value text size
                    this.linePaint.setColor(a.getColor(0, this.linePaint.getColor()));
                    float w = a.getDimension(1, this.linePaint.getStrokeWidth());
                    this.linePaint.setStrokeWidth(w);
                    // The glow follows the line width at 2.3 times, e.g. a 3dp line gives a 6.9dp
                    // glow; without attrs the glow stays at 7dp.
                    this.lineGlowPaint.setStrokeWidth(w * 2.3F);
                    this.valueTextPaint.setTextSize(a.getDimension(4, this.valueTextPaint.getTextSize()));
                    this.labelTextPaint.setTextSize(a.getDimension(2, this.labelTextPaint.getTextSize()));
                    this.defaultIcon = ContextCompat.getDrawable(context, a.getResourceId(3, R.drawable.ic_sun_small));
                } finally {
                    // Recycling in finally returns the TypedArray even if a lookup throws.
                    a.recycle();
                }
            }
            this.hasData = true;
        }
    }

    public HourlyTemperatureGraphView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public HourlyTemperatureGraphView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }

    // Applies default values for the arguments flagged in mask.
    public HourlyTemperatureGraphView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; other bits have
        // no effect.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

}
