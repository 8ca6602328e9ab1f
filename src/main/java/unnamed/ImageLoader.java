package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function1;

/**
 * Loads a screen's wallpaper (a URL or content Uri) as a bitmap; the screen's callback gets the
 * bitmap, or null when loading failed and it should show its fallback.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String url, Function1 onLoaded) {
        Glide.with(view).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                onLoaded.invoke(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                onLoaded.invoke(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
