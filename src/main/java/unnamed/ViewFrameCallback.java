package unnamed;

import android.graphics.Canvas;
import android.view.Choreographer;

import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

/**
 * The wind overlay's frame loop: each frame fades the old trails a little, moves every particle by
 * the wind of the grid cell it is in, draws the step in the colour of that wind speed, and asks
 * for the next frame while the overlay runs. Particles that are too old, off screen or in calm air
 * are scattered again.
 */
public final class ViewFrameCallback implements Choreographer.FrameCallback {
    public final WindParticleOverlayView view;

    public ViewFrameCallback(WindParticleOverlayView view) {
        this.view = view;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        WindParticleOverlayView overlay = this.view;
        if (!overlay.running) {
            return;
        }
        Canvas canvas = overlay.bufferCanvas;
        WindGrid grid = overlay.windGrid;
        int width = overlay.getWidth();
        int height = overlay.getHeight();
        if (canvas != null && grid != null && width > 0 && height > 0) {
            canvas.drawPaint(overlay.fadePaint);
            for (WindParticle p : overlay.particles) {
                int col = (int) (p.x / 16f);
                int row = (int) (p.y / 16f);
                if (p.age >= p.life || col < 0 || row < 0 || col >= grid.cols || row >= grid.rows) {
                    WindParticleOverlayView.resetParticle(p, width, height);
                    continue;
                }
                int index = (row * grid.cols + col) * 3;
                float speed = grid.values[index + 2];
                p.age++;
                if (speed == 0f) {
                    p.prevX = Float.NaN;
                    p.prevY = Float.NaN;
                    continue;
                }
                p.prevX = p.x;
                p.prevY = p.y;
                p.x += grid.values[index];
                p.y += grid.values[index + 1];
                overlay.linePaint.setColor(colorFor(speed));
                canvas.drawLine(p.prevX, p.prevY, p.x, p.y, overlay.linePaint);
            }
            overlay.invalidate();
        }
        overlay.choreographer.postFrameCallback(this);
    }

    /** The colour of the highest speed stop at or below the speed. */
    public static int colorFor(float speed) {
        int color = WindParticleOverlayView.speedColors[0];
        for (int i = 0; i < WindParticleOverlayView.speedStops.length; i++) {
            if (speed >= WindParticleOverlayView.speedStops[i]) {
                color = WindParticleOverlayView.speedColors[i];
            }
        }
        return color;
    }
}
