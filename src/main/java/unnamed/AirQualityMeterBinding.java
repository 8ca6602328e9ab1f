/*
 * Holds the air-quality meter screen's views as final fields, all set once by the single
 * constructor and never reassigned afterwards. A screen builds it once and then reads the fields
 * directly instead of looking each view up again.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbelor.interior.helper.CustomSeekBar;

/**
 * The views of activity_air_quality_meter that AirQualityMeterActivity keeps, in the order it
 * passes them. Five are kept under the name the screen reads: bannerAdContainer is
 * airQualityBannerAd, adAnchor is aqiShimmer (the shimmer inside the banner slot), colorSeekBar is
 * colorSb, qualityInfo is qualityInfoTv and qualityText is qualityTv.
 */
public final class AirQualityMeterBinding {
    public final ConstraintLayout root;
    public final FrameLayout bannerAdContainer;
    public final NestedScrollView airQualityScrollView;
    public final TextView ammoniaValTv;
    /**
     * The three ShimmerFrameLayout parameters (aqiInfoShimmer, adAnchor, aqiStatsShimmer) share
     * one type, so only their position in the constructor tells them apart.
     */
    public final ShimmerFrameLayout aqiInfoShimmer;
    public final ShimmerFrameLayout adAnchor;
    public final ShimmerFrameLayout aqiStatsShimmer;
    public final TextView aqiTitle;
    public final TextView aqiValue;
    public final ImageView backImg;
    public final TextView carbonMonoValTv;
    public final LinearLayout coll;
    /**
     * The only field of the helper package's own CustomSeekBar type, so it is the one view here
     * that a plain framework type cannot replace.
     */
    public final CustomSeekBar colorSeekBar;
    public final ImageView emojiImg;
    public final TextView hazardousTv;
    public final ImageView imageView2;
    public final TextView mainPollutantTitle;
    public final TextView mainPollutantValue;
    public final TextView maxValTv;
    public final LinearLayout nh3ll;
    public final TextView nitrgenDiodeValTv;
    public final TextView nitrogenMonoValTv;
    public final LinearLayout no2ll;
    public final LinearLayout noll;
    public final LinearLayout oll;
    public final TextView ozoneValTv;
    public final TextView pm10ValTv;
    public final LinearLayout pm10ll;
    public final TextView pm2ValTv;
    public final LinearLayout pm2ll;
    /**
     * qualityInfo and qualityText are neighbouring TextView parameters, so the compiler would not
     * notice if they were exchanged at the call site.
     */
    public final TextView qualityInfo;
    public final TextView qualityText;
    public final TextView scoreGoodTv;
    public final LinearLayout so2ll;
    public final TextView sulphurDioxideValTv;
    public final TextView titleTv;
    public final TextView zeroValTv;

    /**
     * Arguments are matched purely by position, and most of them are TextView or LinearLayout. If
     * a caller swaps two of the same type, the code still compiles but ties each field to the
     * wrong view, so a caller must follow this order exactly. No argument is checked, so a null is
     * stored as it is and only shows up when that field is used.
     */
    public AirQualityMeterBinding(ConstraintLayout root, FrameLayout bannerAdContainer, NestedScrollView airQualityScrollView, TextView ammoniaValTv, ShimmerFrameLayout aqiInfoShimmer, ShimmerFrameLayout adAnchor, ShimmerFrameLayout aqiStatsShimmer, TextView aqiTitle, TextView aqiValue, ImageView backImg, TextView carbonMonoValTv, LinearLayout coll, CustomSeekBar colorSeekBar, ImageView emojiImg, TextView hazardousTv, ImageView imageView2, TextView mainPollutantTitle, TextView mainPollutantValue, TextView maxValTv, LinearLayout nh3ll, TextView nitrgenDiodeValTv, TextView nitrogenMonoValTv, LinearLayout no2ll, LinearLayout noll, LinearLayout oll, TextView ozoneValTv, TextView pm10ValTv, LinearLayout pm10ll, TextView pm2ValTv, LinearLayout pm2ll, TextView qualityInfo, TextView qualityText, TextView scoreGoodTv, LinearLayout so2ll, TextView sulphurDioxideValTv, TextView titleTv, TextView zeroValTv) {
        // Each line copies one argument into the field of the same name. A rename or an added view
        // must change the field, the parameter and this assignment together to keep them paired.
        this.root = root;
        this.bannerAdContainer = bannerAdContainer;
        this.airQualityScrollView = airQualityScrollView;
        this.ammoniaValTv = ammoniaValTv;
        this.aqiInfoShimmer = aqiInfoShimmer;
        this.adAnchor = adAnchor;
        this.aqiStatsShimmer = aqiStatsShimmer;
        this.aqiTitle = aqiTitle;
        this.aqiValue = aqiValue;
        this.backImg = backImg;
        this.carbonMonoValTv = carbonMonoValTv;
        this.coll = coll;
        this.colorSeekBar = colorSeekBar;
        this.emojiImg = emojiImg;
        this.hazardousTv = hazardousTv;
        this.imageView2 = imageView2;
        this.mainPollutantTitle = mainPollutantTitle;
        this.mainPollutantValue = mainPollutantValue;
        this.maxValTv = maxValTv;
        this.nh3ll = nh3ll;
        this.nitrgenDiodeValTv = nitrgenDiodeValTv;
        this.nitrogenMonoValTv = nitrogenMonoValTv;
        this.no2ll = no2ll;
        this.noll = noll;
        this.oll = oll;
        this.ozoneValTv = ozoneValTv;
        this.pm10ValTv = pm10ValTv;
        this.pm10ll = pm10ll;
        this.pm2ValTv = pm2ValTv;
        this.pm2ll = pm2ll;
        this.qualityInfo = qualityInfo;
        this.qualityText = qualityText;
        this.scoreGoodTv = scoreGoodTv;
        this.so2ll = so2ll;
        this.sulphurDioxideValTv = sulphurDioxideValTv;
        this.titleTv = titleTv;
        // Every final field must be assigned in this constructor before it returns, so a new field
        // that is left out here will not compile.
        this.zeroValTv = zeroValTv;
    }
}
