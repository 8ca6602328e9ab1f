/*
 * Holds a native ad and its styles on a FrameLayout. The setters only store each value in its
 * public field; nothing in the shown class draws, measures or lays out the ad.
 */
package com.lanbelor.interior.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import unnamed.TemplateStyles;

/**
 * The view a native ad is shown in (native_ad_small / native_ad_medium, and the onboarding slots).
 */
public class TemplateView extends FrameLayout {
    public TemplateStyles styles;
    public NativeAd nativeAd;

    /**
     * Both constructors defer to FrameLayout. Inflation from XML uses the AttributeSet one.
     */
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
