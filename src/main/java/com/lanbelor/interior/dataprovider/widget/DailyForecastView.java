/*
 * Draws a fixed row of five daily columns. Each column stacks a high-temperature label, a vertical
 * gradient bar from the high down to the low, a low-temperature label, a weather icon and a day
 * label, and all bars share one temperature scale. Callers fill the public arrays and
 * selectedIndex, and onDraw reads them again on every pass, so a change shows after the next
 * redraw. Each icon comes first from a rendered bitmap, then from a per-key drawable cache, then
 * from a default drawable.
 */
package com.lanbelor.interior.dataprovider.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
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
import unnamed.StringFormatter;
import unnamed.WeatherIconLoader;

public final class DailyForecastView extends View {
    /**
     * Number of columns drawn; highTemps, lowTemps and dayLabels must each hold at least this many
     * entries, because onDraw indexes them directly up to dayCount - 1.
     */
    public final int dayCount;
    public int[] highTemps = new int[]{24, 26, 26, 26, 26};
    public int[] lowTemps = new int[]{9, 13, 13, 13, 13};
    public String[] dayLabels = new String[]{"Mon 19", "Tue 20", "Wed 21", "Thu 22", "Fri 23"};
    /**
     * May be null or shorter than dayCount; any column without a key gets defaultIcon.
     */
    public String[] iconKeys;
    /**
     * Column drawn with the rounded highlight behind it; a value outside 0 to dayCount - 1
     * highlights nothing.
     */
    public int selectedIndex = 0;

    /**
     * Maps an icon key to its loaded Drawable, so each key's resource is fetched once and the same
     * instance is reused across columns and frames.
     */
    public final HashMap drawableCache;
    public final Paint highTextPaint;
    public final Paint lowTextPaint;
    public final Paint dayTextPaint;

    public final Paint barPaint;

    // Preallocated reusable Rects to minimize allocations during onDraw
    public final RectF barRect = new RectF();

    public final Paint highlightPaint;
    public final RectF highlightRect = new RectF();

    public final Drawable defaultIcon;
    public final float preferredHeight;

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.getResources().getDisplayMetrics());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Skips drawing until layout has given the view a size.
        if (this.getWidth() != 0 && this.getHeight() != 0) {

            float leftPadDp = this.dp(4.0F);
            // Keeps 4dp clear at both edges; at 320dp wide this leaves 312dp, so each of the five
            // columns is 62.4dp wide and column 0 is centred at 35.2dp.
            float usableWidth = (float) this.getWidth() - leftPadDp - leftPadDp;
            int count = this.dayCount;
            float columnWidth = usableWidth / (float) count;
            float tempFromTopDp = this.dp(0.0F);
            float textHighDp = this.dp(20.0F);
            float tempToBarDp = this.dp(4.0F);
            float progressHeightDp = this.dp(38.0F);
            float progressPadVDp = this.dp(4.0F);
            float textLowDp = this.dp(20.0F);
            float iconAreaDp = this.dp(22.0F);
            this.dp(20.0F);
            // Vertical layout in dp: high labels have their baseline at 16dp, the bar band runs
            // from 24dp to 62dp, low labels sit at 82dp, icons are centred at 97dp and day labels
            // sit at 122dp, all inside the 152dp measured height.
            float highTempY = textHighDp + tempFromTopDp;
            float highTempTextY = highTempY - this.dp(4.0F);
            float barTopY = highTempY + tempToBarDp;
            float textLowY = barTopY + progressHeightDp + progressPadVDp + textLowDp - this.dp(4.0F);
            float iconTopY = this.dp(4.0F) + textLowY;
            float iconAreaHalf = iconAreaDp / 2.0F;
            float iconCenterY = iconTopY + iconAreaHalf;
            float dayLabelY = this.dp(14.0F) + (iconAreaHalf + iconCenterY);
            // Half of the 6dp bar width, used both as the offset from the column centre and as the
            // corner radius, so the bar ends are fully round.
            float barWidth = this.dp(6.0F) / 2.0F;
            float iconSizeDp = this.dp(18.0F);
            // The scale runs from the highest high to the lowest low of all days, so bar positions
            // compare across columns; an empty array throws here.
            int tempMax = ArraysKt.maxOrThrow(this.highTemps);
            int tempSpan = tempMax - ArraysKt.minOrThrow(this.lowTemps);
            // Clamps the span to at least 1 so the division below is never by zero, e.g. when
            // every high and low share one value.
            float tempRange = (float) (tempSpan < 1 ? 1 : tempSpan);
            float minBarHeight = this.dp(4.0F);

            for (int i = 0; i < count; ++i) {
                float centerX = ((float) i + 0.5F) * columnWidth + leftPadDp;
                int selected = this.selectedIndex;
                Paint paint = this.barPaint;

                // Drawn before the column's text, bar and icon so it sits behind them; it spans
                // the column less 2dp at each side, from 2dp above the top to 4dp below the day
                // label baseline.
                if (i == selected) {
                    float half = columnWidth / 2.0F;
                    float hlInset = this.dp(2.0F);
                    float hlTopExt = this.dp(2.0F);
                    float right = centerX + half - this.dp(2.0F);
                    float bottom = this.dp(4.0F) + dayLabelY;
                    this.highlightRect.set(hlInset + (centerX - half), tempFromTopDp - hlTopExt, right, bottom);
                    paint.setShader(null);
                    canvas.drawRoundRect(this.highlightRect, this.dp(10.0F), this.dp(10.0F), this.highlightPaint);
                }

                canvas.drawText(StringFormatter.formatDegrees(this.highTemps[i], "\u00b0"), centerX, highTempTextY, this.highTextPaint);
                // With the sample data (max 26, min 9, span 17), day 0's high of 24 starts about
                // 4.5dp down the 38dp band and its low of 9 ends at the band's bottom.
                float topY = (float) (tempMax - this.highTemps[i]) / tempRange * progressHeightDp + barTopY;
                float bottomY = (float) (tempMax - this.lowTemps[i]) / tempRange * progressHeightDp + barTopY;
                // Keeps every bar at least 4dp tall, so a day whose high equals its low still
                // shows a bar.
                float minBottomY = topY + minBarHeight;
                if (bottomY < minBottomY) {
                    bottomY = minBottomY;
                }

                float barLeft = centerX - barWidth;
                float barRightX = centerX + barWidth;
                this.barRect.set(barLeft, topY, barRightX, bottomY);
                int startColor = 1728053247;
                int endColor = 654311423;
                // The gradient covers this bar's own top-to-bottom extent, so it is rebuilt per
                // column on the shared barPaint.
                paint.setShader(new LinearGradient(0.0F, topY, 0.0F, bottomY, startColor, endColor, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(this.barRect, barWidth, barWidth, paint);
                canvas.drawText(StringFormatter.formatDegrees(this.lowTemps[i], "\u00b0"), centerX, textLowY, this.lowTextPaint);
                int iconHalf = (int) (iconSizeDp / 2.0F);
                int cx = (int) centerX;
                int cy = (int) iconCenterY;
                Rect destRect = new Rect(cx - iconHalf, cy - iconHalf, cx + iconHalf, cy + iconHalf);
                Bitmap keyBitmap;

                String key;

                // A bitmap from the loader is used when this column has a key and the loader
                // returns one; otherwise the drawable path below runs.
                if (this.iconKeys != null && (key = ArraysKt.getOrNull(this.iconKeys, i)) != null) {
                    Context context = this.getContext();
                    keyBitmap = WeatherIconLoader.renderPreferredIcon(context, key);
                } else {
                    keyBitmap = null;
                }

                if (keyBitmap != null) {
                    canvas.drawBitmap(keyBitmap, (Rect) null, destRect, (Paint) null);
                } else {
                    Drawable dr;
                    String iconKey;

                    // With a key, the drawable comes from drawableCache and is loaded from the
                    // key's resource id only on a miss.
                    if (this.iconKeys != null && (iconKey = ArraysKt.getOrNull(this.iconKeys, i)) != null) {
                        HashMap cache = this.drawableCache;
                        Object cached = cache.get(iconKey);
                        if (cached == null) {
                            Context context = this.getContext();
                            int iconResId = WeatherIconLoader.getIconResource(iconKey);
                            cached = ContextCompat.getDrawable(context, iconResId);
                            cache.put(iconKey, cached);
                        }

                        dr = (Drawable) cached;
                    } else {
                        dr = this.defaultIcon;
                    }

                    if (dr != null) {
                        // Bounds are set right before each draw because one cached Drawable can
                        // serve several columns at different positions.
                        dr.setBounds(destRect);
                        dr.draw(canvas);
                    }
                }

                canvas.drawText(this.dayLabels[i], centerX, dayLabelY, this.dayTextPaint);
            }

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the parent's exact size, 320dp capped by an at-most limit, or 320dp when
        // unconstrained; height is always preferredHeight dp whatever the height spec says.
        this.setMeasuredDimension(
                View.resolveSize((int) this.dp(320.0F), widthMeasureSpec),
                (int) this.dp(this.preferredHeight)
        );
    }

    public DailyForecastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {
            this.dayCount = 5;
            // Text sizes are in sp, so text follows the user's font scale.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(-419430401);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, this.getResources().getDisplayMetrics()));
            // Centre alignment lets drawText take the column centre x directly.
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium));
            this.highTextPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(-1711276033);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, this.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium));
            this.lowTextPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, R.color.light_clayish));
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11.0F, this.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
            this.dayTextPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            this.barPaint = paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(452984831);
            this.highlightPaint = paint;
            this.defaultIcon = ContextCompat.getDrawable(context, R.drawable.ic_sun_small);
            this.preferredHeight = 152.0F;
            this.drawableCache = new HashMap();
        }
    }

    public DailyForecastView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public DailyForecastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    // Applies default values for the arguments flagged in mask.
    public DailyForecastView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; other bits have
        // no effect.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

}
