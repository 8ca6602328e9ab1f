/*
 * Glide bitmap transformation that scales into the target size by fit-center and supplies a fixed
 * cache identity.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransformation {
    /**
     * These bytes are the whole disk cache key contribution, so every instance yields the same
     * key.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET_UTF8);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int targetWidth, int targetHeight) {
        return BitmapScaling.fitCenter(bitmapPool, bitmap, targetWidth, targetHeight);
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance is equal to every other, and the constant hash keeps hashCode consistent
        // with that.
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
