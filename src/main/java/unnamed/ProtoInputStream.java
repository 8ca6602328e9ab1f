/*
 * InputStream over a message that is serialized lazily, on the first read. The message is then
 * either written straight into the caller's array or turned into a byte array that later reads
 * drain. Once serialized, message is set to null, so available and read switch to byteBuffer. When
 * both are null, the stream is at its end.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProtoInputStream extends InputStream implements SizedSource {
    public ProtoMessage message;
    public final ProtoOptions options;
    public ByteArrayInputStream byteBuffer;

    public ProtoInputStream(ProtoMessage message, ProtoOptions options) {
        this.message = message;
        this.options = options;
    }

    @Override
    public final int available() {
        ProtoMessage message = this.message;
        if (message != null) {
            return message.getSerializedSize();
        }
        ByteArrayInputStream byteArrayInputStream = this.byteBuffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        ProtoMessage message = this.message;
        if (message != null) {
            int serializedSize = message.getSerializedSize();
            // An empty message ends the stream at once and clears both fields.
            if (serializedSize == 0) {
                this.message = null;
                this.byteBuffer = null;
                return -1;
            }
            // When the whole message fits, it is encoded directly into the caller's array and
            // returned in one chunk, with no intermediate byte array.
            if (length >= serializedSize) {
                CodedOutput output = CodedOutput.newInstance(buffer, offset, serializedSize);
                this.message.writeTo(output);
                output.flush();
                output.checkNoSpaceLeft();
                this.message = null;
                this.byteBuffer = null;
                return serializedSize;
            }
            // Otherwise the full encoding is buffered. For example, a 10-byte message read with
            // length 4 yields 4, then 4, then 2, then -1.
            this.byteBuffer = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteBuffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read(buffer, offset, length);
        }
        return -1;
    }

    @Override
    public final int read() {
        // Single-byte reads always go through the byte array, never the direct path.
        if (this.message != null) {
            this.byteBuffer = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteBuffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read();
        }
        return -1;
    }
}
