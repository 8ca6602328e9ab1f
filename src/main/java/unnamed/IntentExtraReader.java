/*
 * Each invoke() call re-reads the activity's current intent rather than caching a value. kind 0
 * selects the API key extra, kind 1 the lat/long extra, and any other value the city extra.
 */
package unnamed;

import android.os.BaseBundle;

import com.lanbelor.interior.forecast.WeatherForecastActivity;

// 从 WeatherForecastActivity 的 Intent extras 中读取 API key、经纬度或城市名。
// 关键逻辑：结果经 String.valueOf 转换，extra 缺失时得到字符串 "null"。
public final class IntentExtraReader implements ResultSupplier {
    public final int kind;
    public final WeatherForecastActivity activity;

    @Override
    public final Object invoke() {
        // The null str passes through String.valueOf(Object), which turns a missing bundle or key
        // into the text "null". Callers have to test for that text rather than for a Java null.
        int kind = this.kind;
        String str = null;
        WeatherForecastActivity activity = this.activity;
        switch (kind) {
            case 0: {
                BaseBundle extras = activity.getIntent().getExtras();
                return String.valueOf(extras != null ? extras.getString("extra_api_key") : str);
            }
            case 1: {
                BaseBundle extras = activity.getIntent().getExtras();
                return String.valueOf(extras != null ? extras.getString("extra_lat_long_key") : str);
            }
            // Every kind other than 0 and 1 lands here, so an unexpected kind reads the city key
            // without error.
            default: {
                BaseBundle extras = activity.getIntent().getExtras();
                return String.valueOf(extras != null ? extras.getString("extra_city_key") : str);
            }
        }
    }

    public IntentExtraReader(WeatherForecastActivity weatherForecastActivity, int i) {
        this.kind = i;
        this.activity = weatherForecastActivity;
    }
}
