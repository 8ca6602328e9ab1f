/*
 * Abstract byte sink. Subclasses supply the writing, position, slicing and remaining-space
 * operations, and the base class builds ensureRemaining's bounds check on spaceLeft. isUnsafe
 * reports whether the concrete instance is an UnsafeByteOutput. flush and close do nothing unless
 * a subclass overrides them, and skipUnsupported always throws.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public abstract class ByteOutput implements Closeable {

    public abstract void writeBytes(byte[] value, int offset, int index);

    public abstract void writeToBuffer(ByteBuffer buffer);

    public abstract int position();
    public abstract void writeTag(int tag);

    public abstract void writeTo(OutputStream out, int index) throws IOException;

    public abstract ByteOutput slice(int length) throws IOException;


    public abstract int spaceLeft();

    // Throws when fewer than the requested bytes remain.
    public final void ensureRemaining(int arrayLength) {
        // A request equal to spaceLeft passes; only a request strictly larger than it throws.
        if (this.spaceLeft() < arrayLength) {
            throw new IndexOutOfBoundsException();
        }
    }

    public boolean isUnsafe() {
        return this instanceof UnsafeByteOutput;
    }

    public void skipUnsupported() {
        throw new UnsupportedOperationException();
    }

    public void flush() {}

    @Override
    public void close() {}
}
