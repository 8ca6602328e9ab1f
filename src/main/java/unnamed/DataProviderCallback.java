package unnamed;

import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.lanbelor.interior.R;
import com.lanbelor.interior.dataprovider.DataProviderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the data provider screen. Kind 0: a provider was picked. Kind 1: the automatic
 * choice of the local model was switched. Kind 2: the header image loaded (null on failure).
 */
public final class DataProviderCallback implements Function1 {
    public final int kind;
    public final Object target;

    public DataProviderCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        DataProviderActivity activity = (DataProviderActivity) this.target;
        switch (this.kind) {
            case 0:
                activity.selectProvider((WeatherProvider) value);
                break;
            case 1: {
                boolean on = (Boolean) value;
                PreferenceStore.getInstance().prefs.edit().putBoolean("AUTO_USE_LOCAL", on).apply();
                // Turning it on picks the finest local model at once; off keeps the current choice.
                WeatherProvider nearest = on ? activity.findNearestProvider() : null;
                if (nearest != null) {
                    activity.selectProvider(nearest);
                } else {
                    activity.adapter.notifyItemRangeChanged(0, activity.adapter.items.size(), "selection");
                }
                break;
            }
            default: {
                Bitmap bitmap = (Bitmap) value;
                if (bitmap != null) {
                    activity.binding.imageView2.setImageBitmap(bitmap);
                } else {
                    activity.binding.imageView2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.roll));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
