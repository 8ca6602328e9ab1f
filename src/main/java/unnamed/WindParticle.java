package unnamed;

/**
 * One wind particle of the overlay: its screen position, the previous position its trail segment
 * starts from (NaN when there is none yet), its age in frames and the age at which it respawns.
 */
public final class WindParticle {
    public float x;
    public float y;
    public float prevX;
    public float prevY;
    public int age;
    public int life;
}
