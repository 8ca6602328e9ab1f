package unnamed;

/**
 * Wind components (m/s, u eastward and v northward) on a regular latitude/longitude grid of width
 * columns by height rows. Row 0 is the northern edge and column 0 the western edge; values are
 * stored row by row.
 *
 * The overlay (WindParticleOverlayView.sampleWind) reads the bounds under these names: west and
 * east hold the LATITUDE range (southern and northern edge), south and north the LONGITUDE range
 * (western and eastern edge). They are kept under the names the overlay reads them by.
 */
public final class WindField {
    public final int width;
    public final int height;
    public final double west;
    public final double east;
    public final double south;
    public final double north;
    public final float[] uValues;
    public final float[] vValues;

    public WindField(int width, int height, double west, double east, double south, double north,
                     float[] uValues, float[] vValues) {
        this.width = width;
        this.height = height;
        this.west = west;
        this.east = east;
        this.south = south;
        this.north = north;
        this.uValues = uValues;
        this.vValues = vValues;
    }

    /** Bilinear interpolation between the four cells (x0|x1, y0|y1) with weights tx and ty. */
    public final double interpolate(float[] data, int x0, int y0, int x1, int y1, double tx, double ty) {
        double top = data[y0 * width + x0] * (1.0 - tx) + data[y0 * width + x1] * tx;
        double bottom = data[y1 * width + x0] * (1.0 - tx) + data[y1 * width + x1] * tx;
        return top * (1.0 - ty) + bottom * ty;
    }
}
