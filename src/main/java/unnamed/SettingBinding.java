/*
 * Holds thirty-two views of the settings screen in public final fields, each assigned once by the
 * constructor from the parameter of the same name. Nothing is found, checked or changed here: the
 * caller supplies every view, and the holder keeps those exact references for as long as it lives,
 * so inflating the layout again needs a new instance.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of activity_setting that SettingActivity keeps, found by id in that layout.
 */
public final class SettingBinding {
    /**
     * Three fields share the ConstraintLayout type (root, debugCv, upgradePremiumCv), so each can
     * be used as one without a cast.
     */
    public final ConstraintLayout root;
    public final TextView adVariantTv;
    public final ImageView backImg;
    /**
     * Held as a plain View, the only field without a narrower type, so only View methods are
     * reachable on it without a cast.
     */
    public final View configDivider1;
    public final TextView darkModeTv;
    public final TextView dataProviderTv;
    public final ConstraintLayout debugCv;
    public final TextView debugTv;
    public final TextView faqTv;
    public final TextView hpaUnitTv;
    public final TextView iconPackTv;
    public final ImageView imageView2;
    public final TextView inhgUnitTv;
    public final TextView kmphWindSpeedTv;
    public final TextView languageTv;
    public final TextView manageLocationTv;
    public final TextView mphWindSpeedTv;
    public final TextView notificationTv;
    public final TextView privacyTv;
    public final TextView rateUsTv;
    public final TextView scaleCalibrationTv;
    public final FrameLayout settingBanner;
    public final TextView settingCelsiusTv;
    public final TextView settingFahrenheitTv;
    /**
     * Typed from the imported shimmer library, so this class needs that library present to load.
     */
    public final ShimmerFrameLayout settingShimmer;
    /**
     * The one ScrollView among the fields; nothing here reads or sets its scroll position.
     */
    public final ScrollView settingSv;
    public final TextView shareAppTv;
    public final TextView twenty4HrTv;
    public final TextView twvelveHrTv;
    public final ConstraintLayout upgradePremiumCv;
    public final TextView wallpaperTv;
    public final TextView widgetTv;

    /**
     * Parameters follow the field order; twenty-three of them are TextViews, so swapping two in a
     * call still compiles and silently binds one field to the other's view. A null argument is
     * stored as given, since no parameter is checked.
     */
    public SettingBinding(ConstraintLayout root, TextView adVariantTv, ImageView backImg, View configDivider1, TextView darkModeTv, TextView dataProviderTv, ConstraintLayout debugCv, TextView debugTv, TextView faqTv, TextView hpaUnitTv, TextView iconPackTv, ImageView imageView2, TextView inhgUnitTv, TextView kmphWindSpeedTv, TextView languageTv, TextView manageLocationTv, TextView mphWindSpeedTv, TextView notificationTv, TextView privacyTv, TextView rateUsTv, TextView scaleCalibrationTv, FrameLayout settingBanner, TextView settingCelsiusTv, TextView settingFahrenheitTv, ShimmerFrameLayout settingShimmer, ScrollView settingSv, TextView shareAppTv, TextView twenty4HrTv, TextView twvelveHrTv, ConstraintLayout upgradePremiumCv, TextView wallpaperTv, TextView widgetTv) {
        this.root = root;
        this.adVariantTv = adVariantTv;
        this.backImg = backImg;
        this.configDivider1 = configDivider1;
        this.darkModeTv = darkModeTv;
        this.dataProviderTv = dataProviderTv;
        this.debugCv = debugCv;
        this.debugTv = debugTv;
        this.faqTv = faqTv;
        this.hpaUnitTv = hpaUnitTv;
        this.iconPackTv = iconPackTv;
        this.imageView2 = imageView2;
        this.inhgUnitTv = inhgUnitTv;
        this.kmphWindSpeedTv = kmphWindSpeedTv;
        this.languageTv = languageTv;
        this.manageLocationTv = manageLocationTv;
        this.mphWindSpeedTv = mphWindSpeedTv;
        this.notificationTv = notificationTv;
        this.privacyTv = privacyTv;
        this.rateUsTv = rateUsTv;
        this.scaleCalibrationTv = scaleCalibrationTv;
        this.settingBanner = settingBanner;
        this.settingCelsiusTv = settingCelsiusTv;
        this.settingFahrenheitTv = settingFahrenheitTv;
        this.settingShimmer = settingShimmer;
        this.settingSv = settingSv;
        this.shareAppTv = shareAppTv;
        this.twenty4HrTv = twenty4HrTv;
        this.twvelveHrTv = twvelveHrTv;
        this.upgradePremiumCv = upgradePremiumCv;
        this.wallpaperTv = wallpaperTv;
        this.widgetTv = widgetTv;
    }
}
