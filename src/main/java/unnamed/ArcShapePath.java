/*
 * Adds a quarter-circle corner to a ShapeSink: it records a pivot, then adds a 90-degree arc that
 * starts at 180 degrees inside a square whose side is twice the scaled radius, and leaves the
 * sink's heading and current point at the arc's end.
 */
package unnamed;

public final class ArcShapePath extends ShapePath {

    public ArcShapePath() {
    }

    @Override
    public final void applyTo(ShapeSink path, float interpolation, float bufferRadius) {
        path.addPivot(bufferRadius * interpolation, 180.0F, 90.0F);
        float arcWidth = bufferRadius * 2.0F * interpolation;

        ArcSegment arcSegment = new ArcSegment(0.0F, 0.0F, arcWidth, arcWidth);
        arcSegment.startAngle = 180.0F;
        arcSegment.sweepAngle = 90.0F;
        path.arcs.add(arcSegment);
        ShapeOperation ShapeOperation = new ShapeOperation(arcSegment);
        path.addStartAngle(180.0F);
        path.operations.add(ShapeOperation);
        // An arc starting at 180 degrees and sweeping 90 degrees ends facing 270 degrees.
        path.startAngle = 270.0F;

        // The square starts at the origin, so its centre and its radius both equal half of
        // arcWidth. Example: radius 10 and interpolation 1 give arcWidth 20, so the end point at
        // 270 degrees is about (10, 0).
        float cx = (0.0F + arcWidth) * 0.5F;
        float cy = (arcWidth - 0.0F) / 2.0F;
        float r = (float) Math.cos(Math.toRadians(270.0));
        path.currentX = cy * r + cx;
        r = (float) Math.sin(Math.toRadians(270.0));
        path.currentY = cy * r + cx;
    }
}
