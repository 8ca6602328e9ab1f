/*
 * Draws animated wind trails over a MapLibre map into an offscreen bitmap that onDraw copies to
 * the screen. computeWindGrid samples a wind field at 16px screen steps through the map's
 * projection and turns each sample into a screen velocity and speed. resetParticle scatters the
 * 1500 pooled particles across the view. startAnimation launches a coroutine for the current map
 * on a scope built with the main dispatcher. stopAnimation cancels that coroutine, removes the
 * frame callback and camera listener, and forgets the map and last camera values. The bitmap and
 * grid are rebuilt when the size changes, and detaching cancels the whole scope and frees the
 * bitmap.
 */
package com.lanbelor.interior.weatherradar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import unnamed.WeatherApi;
import unnamed.WindField;
import unnamed.MultiSuspendLambda;
import unnamed.WindParticleFrameCallback;
import unnamed.WindParticle;
import unnamed.WindGrid;
import unnamed.ColorUtils;
import unnamed.MathUtils;
import unnamed.ViewFrameCallback;
import unnamed.AppUtils;
import unnamed.CoroutineScopeImpl;

public final class WindParticleOverlayView extends View {
    /**
     * Fixed pool kept for the view's lifetime; resetParticle reinitialises a particle in place
     * instead of replacing it.
     */
    public final WindParticle[] particles;

    /**
     * Final factor in computeWindGrid's screen velocity: pixels per ground metre × compressed
     * speed factor × 1000.
     */
    private static final float SPEED_SCALE = 1000f;
    public final Paint linePaint;
    public final Paint fadePaint;
    public final Paint bitmapPaint;
    // speed thresholds and their matching trail colours
    public static final float[] speedStops = new float[]{0f, 3f, 6f, 10f, 15f, 22f, 30f};
    /**
     * Seven colours, paired by index with the seven speedStops.
     */
    public static final int[] speedColors = new int[]{
            0xFFFFFFFF, 0xFF97DBF0, 0xFF47B8D8, 0xFF5DCC5D, 0xFFFFD946,
            0xFFFF8C00, 0xFFFF3333,
    };

    public final Choreographer choreographer;

    public final CoroutineScopeImpl scope;
    public Job job;
    public MapLibreMap map;

    public final Semaphore updateLock;
    public final WindParticleFrameCallback mapMoveListener;
    public final ViewFrameCallback frameCallback;

    public WindGrid windGrid;
    public WindField windField;

    public Bitmap buffer;
    public Canvas bufferCanvas;

    public LatLng lastCenter;
    public double lastZoom = Double.NaN;
    public double lastScale = Double.NaN;
    public double lastRotation = Double.NaN;
    public boolean running;

    public WindParticleOverlayView(final Context ctx, final AttributeSet attrs, final int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);

        this.particles = new WindParticle[1500];
        for (int i = 0; i < this.particles.length; i++) {
            final WindParticle p = new WindParticle();
            p.life = 120;
            p.prevX = Float.NaN;
            p.prevY = Float.NaN;
            this.particles[i] = p;
        }

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(1.1f * this.getResources().getDisplayMetrics().density);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);

        this.fadePaint = new Paint();
        // With DST_OUT, drawing this colour over the buffer multiplies existing alpha by 1 −
        // 10/255, about 0.96, so repeated passes fade old trail pixels gradually.
        this.fadePaint.setColor(0x0AFFFFFF);
        this.fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        this.choreographer = Choreographer.getInstance();

        this.scope = ColorUtils.createScope(Dispatchers.getMain().plus(JobKt.Job(null)));
        // One permit and none acquired, so at most one holder at a time.
        this.updateLock = SemaphoreKt.Semaphore(1, 0);

        this.lastZoom = Double.NaN;
        this.lastScale = Double.NaN;
        this.lastRotation = Double.NaN;

        this.mapMoveListener = new WindParticleFrameCallback(this);
        this.frameCallback = new ViewFrameCallback(this);

        // Neither clickable nor focusable, so the overlay leaves taps and focus to the views
        // beneath it.
        this.setClickable(false);
        this.setFocusable(false);
        this.setWillNotDraw(false);
    }

    public WindParticleOverlayView(final Context ctx, final AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public WindParticleOverlayView(final Context ctx) {
        this(ctx, null);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopping first removes the frame callback and camera listener before the scope is
        // cancelled.
        this.stopAnimation();
        // the scope's context holds its job
        final Job scopeJob = (Job) this.scope.coroutineContext.get(Job.Key);
        if (scopeJob != null) {
            // Cancelling the scope's job cancels every coroutine launched in it, and later
            // launches in this scope start already cancelled.
            scopeJob.cancel(null);

            if (this.buffer != null) {
                // The bitmap is recycled and both references cleared, so onDraw draws nothing
                // afterwards.
                this.buffer.recycle();
            }

            this.buffer = null;
            this.bufferCanvas = null;

            super.onDetachedFromWindow();
        } else {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + this.scope);

        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height keeps the previous buffer, since a bitmap cannot be created with
        // an empty dimension.
        if (w > 0 && h > 0) {
            if (this.buffer != null) {
                // Recycling frees the old pixel memory at once instead of waiting for garbage
                // collection.
                this.buffer.recycle();
            }

            this.buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.bufferCanvas = new Canvas(this.buffer);
            this.bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            MapLibreMap currentMap = this.map;
            WindField currentField = this.windField;
            // The grid depends on the view size and camera, so it is recomputed here and particles
            // are rescattered over the new bounds; without a map or field both wait.
            if (currentMap != null && currentField != null) {
                this.windGrid = computeWindGrid(currentField, currentMap, w, h);

                for (final WindParticle p : this.particles) {
                    resetParticle(p, w, h);
                }
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.buffer != null) {
            canvas.drawBitmap(this.buffer, 0.0F, 0.0F, this.bitmapPaint);
        }
    }

    public final void startAnimation() {
        final MapLibreMap mapView = this.map;
        // Does nothing without a map; stopAnimation clears map, so it must be assigned again
        // before a restart.
        if (mapView != null) {
            final Job currentJob = this.job;
            if (currentJob != null) {
                // The earlier job is cancelled so only one animation coroutine runs at a time.
                currentJob.cancel(null);
            }

            // Start new job
            this.job = AppUtils.launchCoroutineWithOptions(
                    this.scope,
                    null,
                    null,
                    new MultiSuspendLambda(mapView, this, null, 17),
                    3);
        }
    }

    public final void clearTrails() {
        this.stopAnimation();
        // Dropping the field and grid means a later size change will not rebuild the grid until a
        // new field is set.
        this.windField = null;
        this.windGrid = null;
        if (this.bufferCanvas != null) {
            this.bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        // Redraws so the now-empty buffer replaces the old trails on screen.
        this.invalidate();
    }

    public final void stopAnimation() {
        this.running = false;
        this.choreographer.removeFrameCallback(this.frameCallback);

        final Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }

        this.job = null;

        if (this.map != null) {
            this.map.removeOnCameraMoveListener(this.mapMoveListener);
            this.map = null;
        }

        // NaN marks the stored camera values as unknown; any comparison with NaN is false, so no
        // later camera reading matches them.
        this.lastCenter = null;
        this.lastZoom = Double.NaN;
        this.lastScale = Double.NaN;
        this.lastRotation = Double.NaN;
    }

    // Samples the wind field on a 16px screen grid; each cell stores the screen motion (x, y) and the speed.
    public static WindGrid computeWindGrid(final WindField field, final MapLibreMap map, final int width, final int height) {
        final double zoom = map.getCameraPosition().zoom;
        final int step = 16;
        // Two extra cells per axis carry samples past the right and bottom edges; a 1080px width
        // gives 1080/16 = 67, so 69 columns, the last sampled at x = 1088.
        final int cols = width / step + 2;
        final int rows = height / step + 2;
        // Three floats per cell in row-major order: x velocity, y velocity, speed; cells without
        // data stay 0.
        final float[] qd = new float[rows * cols * 3];
        final Projection proj = map.getProjection();
        // Pixels per degree of longitude at this zoom: the map is 256 × 2^zoom pixels wide across
        // 360 degrees, so zoom 3 gives 2048/360 ≈ 5.69.
        final double scale = (Math.pow(2.0, zoom) * (double) 256) / (double) 360.0F;

        for (int y = 0; y < rows; ++y) {
            for (int x = 0; x < cols; ++x) {
                final double px = (double) (x * step);
                final double py = (double) (y * step);
                final PointF screenPoint = new PointF((float) px, (float) py);
                final LatLng geo = proj.fromScreenLocation(screenPoint);
                final double lat = geo.getLatitude();
                final double lon = geo.getLongitude();
                final double[] uvArray = sampleWind(field, lat, lon);
                if (uvArray != null) {
                    final double u = uvArray[0];
                    final double v = uvArray[1];
                    final float speed = (float) Math.sqrt(u * u + v * v);
                    // Near-calm samples are skipped, which also keeps pow(speed, -0.35) from going
                    // infinite at zero speed.
                    if (!(speed < 0.05F)) {
                        // Scaling u and v by speed^-0.35 makes the screen speed grow as
                        // speed^0.65, compressing fast winds: a speed of 10 is multiplied by about
                        // 0.45, an effective 4.5.
                        final float intensity = (float) Math.pow(speed, -0.35);
                        double cosLat = Math.cos(Math.toRadians(lat));
                        // Clamped so the division below never reaches zero near the poles.
                        if (cosLat < 0.001) {
                            cosLat = 0.001;
                        }

                        // 111320 metres per degree times cos(lat) is the ground length of a degree
                        // of longitude there, so mpp comes out as pixels per ground metre.
                        final double mpp = (double) scale / (cosLat * (double) 111320.0F);
                        final int idx = (y * cols + x) * 3;
                        final double pixelVel = (float) ((double) intensity * mpp * (double) SPEED_SCALE);
                        qd[idx] = (float) (u * pixelVel);
                        // Negated because screen y grows downward, so a positive v moves the point
                        // up the screen.
                        qd[idx + 1] = (float) (-v * pixelVel);
                        qd[idx + 2] = speed;
                    }
                }
            }
        }

        return new WindGrid(cols, rows, qd);
    }

    // Bilinear sample of both wind components, or null outside the field's bounds.
    private static double[] sampleWind(final WindField field, final double latDeg, final double lonDeg) {
        int columns = field.width;
        int rows = field.height;
        // Bounds are inclusive: a point exactly on an edge is sampled, and anything outside
        // returns null, leaving its grid cell at zero.
        if (!(latDeg < field.south) && !(latDeg > field.north) && !(lonDeg < field.west) && !(lonDeg > field.east)) {
            final double gridX = (lonDeg - field.west) / (field.east - field.west) * (double) (columns - 1);
            // Measured from the north edge.
            final double gridY = (field.north - latDeg) / (field.north - field.south) * (double) (rows - 1);
            final int x0 = MathUtils.clampInt((int) gridX, columns - 1);
            final int y0 = MathUtils.clampInt((int) gridY, rows - 1);
            // x1 and y1 never pass the last column or row, so a point on the east or south edge
            // interpolates against itself.
            final int x1 = Math.min(x0 + 1, columns - 1);
            final int y1 = Math.min(y0 + 1, rows - 1);
            // The fractional offsets between neighbouring cells become the interpolation weights.
            final double tx = MathUtils.clampUnit(gridX - (double) x0);
            final double ty = MathUtils.clampUnit(gridY - (double) y0);
            final float[] uData = field.uValues;
            final float[] vData = field.vValues;
            return new double[]{
                    field.interpolate(uData, x0, y0, x1, y1, tx, ty),
                    field.interpolate(vData, x0, y0, x1, y1, tx, ty)
            };
        } else {
            return null;
        }
    }

    public static void resetParticle(final WindParticle p, final int w, final int h) {
        p.x = (float) (Math.random() * (double) w);
        p.y = (float) (Math.random() * (double) h);
        // Age starts anywhere in 0–119 and lifespan in 120–199, so particles are staggered rather
        // than identical.
        p.age = (int) (Math.random() * (double) 120.0F);
        p.life = 120 + (int) (Math.random() * (double) 80.0F);
        // NaN previous coordinates mark the particle as having no earlier point after it is moved.
        p.prevX = Float.NaN;
        p.prevY = Float.NaN;
    }

    // Where the wind field comes from (MultiSuspendLambda case 17 passes it to WindFieldRequest):
    // the app's Open-Meteo client.
    public final WeatherApi windSource = WeatherApi.getInstance();
}
