/*
 * Builds a non-interactive image view whose background is a bitmap decoded from Base64 text and
 * tiled across the view in both directions.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

public class Base64TiledImageView extends ImageView {
    public Base64TiledImageView(Context context, String base64Data) {
        super(context);

        // These getClass calls throw NullPointerException on a null context or null data before
        // any decoding starts.
        context.getClass();
        base64Data.getClass();
        // Flag 0 is Base64.DEFAULT; malformed text makes decode throw IllegalArgumentException.
        byte[] bytes = Base64.decode(base64Data, 0);
        bytes.getClass();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // Repeat the decoded bitmap over the whole view as its background
        Resources resources = context.getResources();
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Scales the tile to the screen's density.
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        setBackground(drawable);
        setClickable(false);
        setFocusable(false);
    }
}
