package unnamed;

/**
 * The wind field sampled on the overlay's 16 px screen grid: three floats per cell, row by row
 * (screen x motion, screen y motion, speed in m/s). Cells without wind hold zeros.
 */
public final class WindGrid {
    public final int cols;
    public final int rows;
    public final float[] values;

    public WindGrid(int cols, int rows, float[] values) {
        this.cols = cols;
        this.rows = rows;
        this.values = values;
    }
}
