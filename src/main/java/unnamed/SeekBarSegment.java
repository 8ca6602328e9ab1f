package unnamed;

/**
 * One coloured band of the air quality bar, drawn by CustomSeekBar.
 */
public final class SeekBarSegment {
    public int colorRes;
}
