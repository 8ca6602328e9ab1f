/*
 * Paints a row of colored bands behind the seek bar's track, one band per entry in segments, and
 * then draws the normal seek bar on top. Bands sit side by side from the left edge, and the last
 * band reaches the right edge. Drawing happens only while segments has entries.
 */
package com.lanbelor.interior.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lanbelor.interior.R;

import java.util.ArrayList;

import androidx.appcompat.widget.AppCompatSeekBar;
import unnamed.SeekBarSegment;

public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * Each entry is cast to SeekBarSegment in onDraw, and its colorRes gives the color of one
     * band. onDraw reads its size, so it must be assigned before the first draw.
     */
    public ArrayList segments;

    public CustomSeekBar(Context context) {
        super(context, null, R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        if (segments.size() > 0) {
            int w = this.getWidth();
            int h = this.getHeight();
            // The thumb offset sets the band's vertical inset: the top sits at half the offset and
            // the bottom at the height minus half. For example, an offset of 20 and a height of
            // 100 give a band from y=10 to y=90.
            int tickSpacing = this.getThumbOffset();
            // startX carries the previous band's right edge, so the bands touch with no gaps.
            int startX = 0;
            int endX = 0;

            for (int index = 0; index < segments.size(); ++index) {
                SeekBarSegment segment = (SeekBarSegment) segments.get(index);
                Paint paint = new Paint();
                paint.setColor(this.getResources().getColor(segment.colorRes));
                // Each segment spans one sixth of the width; the last one is stretched to the end.
                float right = w * 16.666668F / 100;
                // For example, a width of 600 gives 100 pixels per band. With three segments the
                // bands cover 0–100, 100–200, and then 200–600 for the stretched last band.
                endX = (int) right + startX;
                if (index == segments.size() - 1 && endX != w) {
                    endX = w;
                }

                RectF rect = new RectF();
                rect.set(startX, tickSpacing / 2, endX, h - (tickSpacing / 2));
                canvas.drawRect(rect, paint);

                startX = endX;
            }

            // The track and thumb are drawn after the bands, so they paint over them.
            super.onDraw(canvas);
        }
    }

    /**
     * Measuring is left entirely to the superclass.
     */
    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
