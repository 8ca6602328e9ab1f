/*
 * Turns weather icon codes such as "10n" into images for an ImageView, preferring an SVG asset
 * from the chosen icon pack and falling back to a built-in drawable. A numeric weather code and a
 * night flag can first be turned into such an icon code by buildIconCode. Every entry point
 * normalizes the code, then renderIcon maps it to an asset file name through getIconFileName. It
 * renders the SVG into a square bitmap sized from the display density and trims it with
 * cropToContent. It stores the result in the shared iconCache, so later calls with the same pack
 * folder, file and pixel size reuse one Bitmap.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LruCache;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;

import com.lanbelor.interior.R;
import com.lanbelor.interior.LanbeLorApp;

import java.util.Map;

import kotlin.text.StringsKt;

public final class WeatherIconLoader {
    /**
     * Shared by all calls and keyed by "folder/file@size". LruCache's default sizeOf counts each
     * entry as 1, so this holds up to 64 bitmaps regardless of their pixel size.
     */
    public static final LruCache iconCache = new LruCache(64);

    /**
     * Icon code to file name for the GOOGLE pack. Several codes share a file, such as 04d and 04n
     * both giving cloudy.svg. Codes missing here fall back to code + ".svg" in getIconFileName.
     */
    public static final Map googleIconFiles = MapFactory.mapOf(new IconNamePair("01d", "clear_day.svg"), new IconNamePair("01n", "clear_night.svg"), new IconNamePair("02d", "partly_cloudy_day.svg"), new IconNamePair("02n", "partly_cloudy_night.svg"), new IconNamePair("03d", "mostly_cloudy_day.svg"), new IconNamePair("03n", "mostly_cloudy_night.svg"), new IconNamePair("04d", "cloudy.svg"), new IconNamePair("04n", "cloudy.svg"), new IconNamePair("09d", "scattered_showers_day.svg"), new IconNamePair("09n", "scattered_showers_night.svg"), new IconNamePair("10d", "showers_rain.svg"), new IconNamePair("10n", "showers_rain.svg"), new IconNamePair("11d", "strong_thunderstorms.svg"), new IconNamePair("11n", "strong_thunderstorms.svg"), new IconNamePair("13d", "heavy_snow.svg"), new IconNamePair("13n", "heavy_snow.svg"), new IconNamePair("50d", "haze_fog_dust_smoke.svg"), new IconNamePair("50n", "haze_fog_dust_smoke.svg"));

    /**
     * Icon code to file name for both MAKIN packs, which therefore pick the same file for a code.
     */
    public static final Map makinIconFiles = MapFactory.mapOf(new IconNamePair("01d", "clear-day.svg"), new IconNamePair("01n", "clear-night.svg"), new IconNamePair("02d", "cloudy-1-day.svg"), new IconNamePair("02n", "cloudy-1-night.svg"), new IconNamePair("03d", "cloudy-2-day.svg"), new IconNamePair("03n", "cloudy-2-night.svg"), new IconNamePair("04d", "cloudy.svg"), new IconNamePair("04n", "cloudy.svg"), new IconNamePair("09d", "rainy-1-day.svg"), new IconNamePair("09n", "rainy-1-night.svg"), new IconNamePair("10d", "rainy-2-day.svg"), new IconNamePair("10n", "rainy-2-night.svg"), new IconNamePair("11d", "thunderstorms.svg"), new IconNamePair("11n", "thunderstorms.svg"), new IconNamePair("13d", "snowy-2-day.svg"), new IconNamePair("13n", "snowy-2-night.svg"), new IconNamePair("50d", "fog-day.svg"), new IconNamePair("50n", "fog-night.svg"));

    public static final void showIcon(ImageView imageView, IconPack iconPack, String str) {
        // renderIcon and getIconResource normalize again; applying the rule to an already
        // normalized three-character code leaves it unchanged.
        String code = normalizeIconCode(str);
        Context context = imageView.getContext();
        // A null bitmap means the SVG could not be loaded or rendered, so the packaged drawable is
        // shown instead.
        Bitmap bitmap = renderIcon(context, iconPack, code);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(getIconResource(code));
        }
    }

    /**
     * Gives a drawable for any input. Unknown but well-formed codes such as "07d" pass
     * normalization, match no case and get clear_sky, as does the "01d" fallback.
     */
    public static final int getIconResource(String str) {
        String code = normalizeIconCode(str);
        // Each case constant is the String hashCode of the code it then checks with equals. The
        // equals check keeps a different string with the same hash from matching, and such a
        // string breaks to the default.
        switch (code.hashCode()) {
            case 47747:
                if (code.equals("01d")) {
                    return R.drawable.clear_sky;
                }
                break;
            case 47757:
                if (code.equals("01n")) {
                    return R.drawable.clear_sky_night;
                }
                break;
            case 47778:
                if (code.equals("02d")) {
                    return R.drawable.few_clouds;
                }
                break;
            case 47788:
                if (code.equals("02n")) {
                    return R.drawable.few_clouds_night;
                }
                break;
            case 47809:
                if (code.equals("03d")) {
                    return R.drawable.scattered_clouds;
                }
                break;
            case 47819:
                if (code.equals("03n")) {
                    return R.drawable.scattered_clouds;
                }
                break;
            case 47840:
                if (code.equals("04d")) {
                    return R.drawable.broken_clouds;
                }
                break;
            case 47850:
                if (code.equals("04n")) {
                    return R.drawable.broken_clouds;
                }
                break;
            case 47995:
                if (code.equals("09d")) {
                    return R.drawable.shower_rain;
                }
                break;
            case 48005:
                if (code.equals("09n")) {
                    return R.drawable.shower_rain;
                }
                break;
            case 48677:
                if (code.equals("10d")) {
                    return R.drawable.rain_day;
                }
                break;
            case 48687:
                if (code.equals("10n")) {
                    return R.drawable.rain_night;
                }
                break;
            case 48708:
                if (code.equals("11d")) {
                    return R.drawable.thunderstorm;
                }
                break;
            case 48718:
                if (code.equals("11n")) {
                    return R.drawable.thunderstorm;
                }
                break;
            case 48770:
                if (code.equals("13d")) {
                    return R.drawable.snow;
                }
                break;
            case 48780:
                if (code.equals("13n")) {
                    return R.drawable.ic_snow_night;
                }
                break;
            case 52521:
                if (code.equals("50d")) {
                    return R.drawable.ic_mist;
                }
                break;
            case 52531:
                if (code.equals("50n")) {
                    return R.drawable.ic_mist;
                }
                break;
        }
        return R.drawable.clear_sky;
    }

    /**
     * The code is expected to be normalized already, as renderIcon does. For the map-backed packs
     * an unmapped code keeps its raw form, so "07d" becomes "07d.svg" for every pack.
     */
    public static final String getIconFileName(IconPack iconPack, String str) {
        String str2;
        switch (iconPack) {
            // The classic pack names its files directly after the code, so "10n" gives "10n.svg".
            case OPENWEATHER_CLASSIC:
                str2 = str + ".svg";
                break;
            case GOOGLE:
                str2 = (String) googleIconFiles.get(str);
                if (str2 == null) {
                    return str + ".svg";
                }
                break;
            case MAKIN_ANIMATED:
            case MAKIN_STATIC:
                str2 = (String) makinIconFiles.get(str);
                if (str2 == null) {
                    return str + ".svg";
                }
                break;
            default:
                BranchErrors.noBranchMatched();
                return null;
        }
        return str2;
    }

    // Keeps the last three characters if they form a day or night icon code, otherwise falls back to "01d".
    public static final String normalizeIconCode(String str) {
        String lastChars = StringBuilderUtils.takeLast(3, str);
        return (lastChars.length() == 3 && (StringsKt.endsWith(lastChars, "d", false) || StringsKt.endsWith(lastChars, "n", false))) ? lastChars : "01d";
    }

    public static final Bitmap renderIcon(Context context, IconPack iconPack, String str) {
        String iconFileName = getIconFileName(iconPack, normalizeIconCode(str));
        // Density-scaled 128 dp square; for example density 2.75 gives (int) 352.0 = 352 px. The
        // clamp to 1 keeps createBitmap from receiving 0 when the density is tiny.
        int sizePx = (int) (128.0f * context.getResources().getDisplayMetrics().density);
        if (sizePx < 1) {
            sizePx = 1;
        }
        // The pixel size is part of the key so renders for different densities never replace each
        // other. The key omits the "weatheo/" prefix that the asset path adds.
        String str2 = iconPack.assetFolder() + "/" + iconFileName + "@" + sizePx;
        LruCache lruCache = iconCache;
        Bitmap bitmap = (Bitmap) lruCache.get(str2);
        // A cache hit returns the same Bitmap object to every caller.
        if (bitmap != null) {
            return bitmap;
        }
        Object result;
        try {
            SVG svg = SVG.getFromAsset(context.getAssets(), "weatheo/" + iconPack.assetFolder() + "/" + iconFileName);
            float f = sizePx;
            // Setting both root dimensions to sizePx makes the document fill the square bitmap.
            // AndroidSVG throws IllegalArgumentException("SVG document is empty") without a root.
            svg.setDocumentWidth(f);
            svg.setDocumentHeight(f);
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
            // Holds the uncropped bitmap until cropping succeeds, so a fully transparent render is
            // still cached and returned at full size.
            result = bitmapCreateBitmap;
            svg.renderToCanvas(new Canvas(bitmapCreateBitmap));
            Bitmap bitmapCropToContent = cropToContent(bitmapCreateBitmap);
            if (bitmapCropToContent != null) {
                result = bitmapCropToContent;
            }
            // Only successful renders are cached. A missing or broken asset is retried from the
            // asset file on every call.
            lruCache.put(str2, result);
        } catch (Throwable th) {
            // Any Throwable, from asset loading to bitmap allocation, is caught here and ends as a
            // null return.
            result = new ThrowableResult(th);
        }
        return (Bitmap) (result instanceof ThrowableResult ? null : result);
    }

    public static final Bitmap renderPreferredIcon(Context context, String str) {
        IconPackCompanion iconPackCompanion = IconPack.Companion;
        LanbeLorApp lanbeLorApp = LanbeLorApp.instance;
        // The stored pack code defaults to 0 when the preference was never written.
        // IconPackCompanion.fromCode turns it into the pack to render with.
        int i = ((SharedPreferences) PreferenceStore.getInstance().preferences).getInt("ICON_PACK_CODE_KEY", 0);
        return renderIcon(context, IconPackCompanion.fromCode(i), str);
    }

    // Crops the bitmap to its visible pixels and centres them on a square bitmap with a small margin.
    public static final Bitmap cropToContent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        // One ARGB int per pixel, read row by row with stride equal to width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Bounds start inverted (left = width, right = -1) so the first visible pixel sets all
        // four, and they stay inverted when none is found.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        int y = 0;
        while (y < height) {
            int rowStart = y * width;
            int x = 0;
            while (x < width) {
                // The unsigned shift isolates the alpha byte (0 to 255). Pixels with alpha of 16
                // or less count as empty, which ignores faint anti-aliasing at the edges.
                if ((pixels[rowStart + x] >>> 24) > 16) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
                x++;
            }
            y++;
        }
        // No pixel passed the alpha test; returning null tells renderIcon to keep the uncropped
        // bitmap.
        if (right < left || bottom < top) {
            return null;
        }
        int contentWidth = (right - left) + 1;
        int contentHeight = (bottom - top) + 1;
        int side = Math.max(contentWidth, contentHeight);
        // Adds side / 12 on each side using integer division. For content 100 by 60, side is 100,
        // the margin is 8 and the output is 116 by 116.
        int size = side + ((side / 12) * 2);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Centres the content; in the 100 by 60 example offsetX is (116 - 100) / 2 = 8 and offsetY
        // is (116 - 60) / 2 = 28.
        int offsetX = (size - contentWidth) / 2;
        int offsetY = (size - contentHeight) / 2;
        // Rect right and bottom are exclusive, hence the + 1 on the inclusive bounds found above.
        Rect rect = new Rect(left, top, right + 1, bottom + 1);
        new Canvas(bitmapCreateBitmap).drawBitmap(bitmap, rect, new Rect(offsetX, offsetY, contentWidth + offsetX, contentHeight + offsetY), null);
        return bitmapCreateBitmap;
    }

    // Maps a weather code to an icon code with a day ("d") or night ("n") suffix.
    public static final String buildIconCode(int weatherCode, boolean isNight) {
        // The suffix is appended to a two-digit prefix, so code 63 at night gives "10n".
        String str = isNight ? "n" : "d";
        // Checks run in order, and any code not listed in these if tests or the nested switches
        // ends at the last default and returns "01". For example 54 gives "01d" by day.
        if (weatherCode == 0) {
            return "01".concat(str);
        }
        if (weatherCode == 1 || weatherCode == 2) {
            return "02".concat(str);
        }
        if (weatherCode == 3) {
            return "04".concat(str);
        }
        if (weatherCode == 85 || weatherCode == 86) {
            return "13".concat(str);
        }
        if (weatherCode == 95 || weatherCode == 96) {
            return "11".concat(str);
        }
        switch (weatherCode) {
            case 45:
            case 48:
                return "50".concat(str);
            default:
                switch (weatherCode) {
                    case 51:
                    case 53:
                        return "09".concat(str);
                    case 61:
                    case 63:
                        return "10".concat(str);
                    default:
                        switch (weatherCode) {
                            case 55:
                            case 56:
                            case 57:
                                return "09".concat(str);
                            default:
                                switch (weatherCode) {
                                    case 65:
                                    case 66:
                                    case 67:
                                        return "10".concat(str);
                                    default:
                                        switch (weatherCode) {
                                            case 71:
                                            case 73:
                                            case 75:
                                            case 77:
                                                return "13".concat(str);
                                            default:
                                                switch (weatherCode) {
                                                    case 80:
                                                    case 81:
                                                    case 82:
                                                        return "10".concat(str);
                                                    default:
                                                        // 99 is the only code reaching this point that maps
                                                        // to "11"; everything else becomes "01".
                                                        if (weatherCode != 99) {
                                                            return "01".concat(str);
                                                        }
                                                        return "11".concat(str);
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
