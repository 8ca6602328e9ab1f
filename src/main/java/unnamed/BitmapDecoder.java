/*
 * Decodes images through the platform ImageDecoder from one of two source kinds fixed at
 * construction: type 0 takes a ByteBuffer, and any other type takes an InputStream. decode passes
 * the source, target size and options to ImageDecoderHelper.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BitmapDecoder implements ResourceDecoder {
    public final int decoderType;
    public final ImageDecoderHelper imageDecoder;


    public BitmapDecoder(int decoderType) {
        this.decoderType = decoderType;
        switch (decoderType) {
            case 1:
                this.imageDecoder = new ImageDecoderHelper();
                return;
            default:
                this.imageDecoder = new ImageDecoderHelper();
        }
    }

    @Override
    public final boolean canDecode(Object source, Options options) {
        // Always returns true; the cast only makes a source of the wrong class throw
        // ClassCastException.
        switch (this.decoderType) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                break;
            default:
                InputStream stream = (InputStream) source;
        }

        return true;

    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (this.decoderType) {
            case 0:
                return imageDecoder.decodeSource(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                // ImageDecoder.createSource has no InputStream form, so the stream is read fully
                // into a ByteBuffer first.
                return imageDecoder.decodeSource(
                        ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source)), width, height,
                        options);
        }
    }
}
