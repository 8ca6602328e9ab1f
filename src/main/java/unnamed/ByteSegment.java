/*
 * Writes a slice of a byte chunk into a BitWriter, 8 bits per byte, after a 5-bit marker of 31 and
 * a length field. The slice is the bytes from start up to start plus length.
 */
package unnamed;

public final class ByteSegment extends Segment {
    /**
     * Stored as short, so offsets and lengths above 32767 wrap when cast.
     */
    public final short start;
    public final short length;

    public ByteSegment(Segment parent, int start, int length) {
        super(parent);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void writeTo(BitWriter w, byte[] chunk) {
        for (int i = 0; i < this.length; i++) {
            int count = this.length;
            int CONTINUATION = 31;
            // For length 40, the header at i 0 writes 31 then 31, and another header at i 31
            // writes 31 then 9. For length 100, only one header is written: 31 then 69 in 16 bits.
            if (i == 0 || (i == CONTINUATION && count <= CONTINUATION * 2)) {
                w.write(CONTINUATION, 5);

                if (count > CONTINUATION * 2) {
                    w.write(count - CONTINUATION, 16);
                } else if (i == 0) {
                    w.write(Math.min(count, CONTINUATION), 5);
                } else {
                    w.write(count - CONTINUATION, 5);
                }
            }

            w.write(chunk[this.start + i], 8);
        }
    }

    @Override
    public final String toString() {
        // Prints an inclusive range, so start 2 and length 3 give <2::4>.
        return "<" + this.start + "::" + (this.start + this.length - 1) + ">";
    }
}
