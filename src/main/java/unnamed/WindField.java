package unnamed;

/**
 * Wind components (m/s, u eastward and v northward) on a regular latitude/longitude grid of width
 * columns by height rows. Row 0 is the northern edge and column 0 the western edge; values are
 * stored row by row.
 */
public final class WindField {
    public final int width;
    public final int height;
    public final double south;
    public final double north;
    public final double west;
    public final double east;
    public final float[] uValues;
    public final float[] vValues;

    public WindField(int width, int height, double south, double north, double west, double east,
                     float[] uValues, float[] vValues) {
        this.width = width;
        this.height = height;
        this.south = south;
        this.north = north;
        this.west = west;
        this.east = east;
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
