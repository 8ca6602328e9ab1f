/*
 * Callback for an image load that reports either a failure or the loaded bitmap together with a
 * BitmapPool.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onFailure();

    void onImageLoaded(BitmapPool bitmapPool, Bitmap bitmap);
}
