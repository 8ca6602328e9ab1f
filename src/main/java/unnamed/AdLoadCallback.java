/*
 * Handles a loaded result for one of two screens, choosing the handler by callbackType at each
 * invoke. Type 3 gives a native ad to the onboarding screen and its template. Type 0 stores a
 * native ad on the language selector and inflates a template sized to the screen into its ad
 * frame. Any other type puts a bitmap into the language selector's header image. Every path
 * returns Unit.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lanbelor.interior.R;
import com.lanbelor.interior.ads.TemplateView;
import com.lanbelor.interior.language.LanguageSelectorActivity;
import com.lanbelor.interior.onboarding.OnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback implements Function1 {
    public final LanguageSelectorActivity activity;
    /**
     * The callbackType must match the constructor used: type 3 reads only onboarding and template,
     * and every other type reads only activity, which the onboarding constructor leaves null.
     */
    public final int callbackType;

    public final OnboardingActivity onboarding;
    public final TemplateView template;

    /**
     * Used for type 0, where the value is a NativeAd, and for any type other than 3, where the
     * value is a Bitmap or null.
     */
    public AdLoadCallback(LanguageSelectorActivity activity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = activity;
        this.onboarding = null;
        this.template = null;
    }

    /**
     * Type 3: a native ad loaded for the onboarding screen, shown in the given template.
     */
    public AdLoadCallback(int callbackType, OnboardingActivity onboarding, TemplateView template) {
        this.callbackType = callbackType;
        this.activity = null;
        this.onboarding = onboarding;
        this.template = template;
    }

    @Override
    public final Object invoke(Object value) {
        Object unit = Unit.INSTANCE;
        LanguageSelectorActivity activity = this.activity;

        switch (this.callbackType) {
            case 3:
                NativeAd onboardingAd = (NativeAd) value;
                // As for type 0: a finishing screen drops the ad, and a new ad replaces the old.
                if (this.onboarding.isFinishing()) {
                    onboardingAd.destroy();
                } else {
                    if (this.onboarding.nativeAd != null) {
                        this.onboarding.nativeAd.destroy();
                    }
                    this.onboarding.nativeAd = onboardingAd;
                    this.template.setNativeAd(onboardingAd);
                }
                break;

            case 0:
                NativeAd nativeAd = (NativeAd) value;
                if (activity.isFinishing()) {
                    nativeAd.destroy();

                } else {
                    NativeAd previousAd = activity.nativeAd;
                    if (previousAd != null) {
                        previousAd.destroy();
                    }

                    activity.nativeAd = nativeAd;
                    // A binding not yet set throws UninitializedPropertyAccessException naming
                    // binding, and by then the new ad is already stored on the activity.
                    StyleRequest binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ViewGroup adContainer = (FrameLayout) binding.adFrame;
                    // Resources.getSystem() gives the device's display metrics, not the
                    // activity's. Dividing pixels by density gives dp: 1280 px at density 2.0 is
                    // 640 dp and gets the medium layout, while 1000 px at 2.0 is 500 dp and gets
                    // the small one.
                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    // Short screens get the compact ad layout.
                    int layoutId = metrics.heightPixels / metrics.density < 600.0F
                            ? R.layout.native_ad_small : R.layout.native_ad_medium;

                    // Inflated with no parent, so the FrameLayout's default layout params apply
                    // when it is added below.
                    TemplateView templateView = (TemplateView) LayoutInflater.from(activity).inflate(layoutId, null);
                    templateView.setStyles(new TemplateStyles());
                    templateView.setNativeAd(nativeAd);
                    // Clearing first leaves the frame holding only the new template, so repeated
                    // loads do not stack ads.
                    adContainer.removeAllViews();
                    adContainer.addView(templateView);
                }
                break;

            default:
                // The value may be null; a null bitmap falls back to a drawable resource instead
                // of leaving the header empty.
                Bitmap bitmap = (Bitmap) value;
                StyleRequest binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                if (bitmap != null) {
                    ((ImageView) binding.headerImage).setImageBitmap(bitmap);

                } else {
                    ((ImageView) binding.headerImage).setImageDrawable(ContextCompat.getDrawable(activity, 2131165335));

                }
        }

        return unit;
    }
}
