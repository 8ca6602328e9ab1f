/*
 * Shows a weather icon either as a static image or, for two icon packs, as an asset file drawn
 * inside a WebView that is created on first need. setIcon reads the chosen pack code from the
 * preference store. For most packs it hands the raw code to WeatherIconLoader and the ImageView.
 * For the two animated packs it normalizes the code, wraps the pack's file in a small HTML page
 * and loads it against the pack's asset folder. currentUrl remembers the last file loaded, so
 * repeated calls for the same icon skip the reload.
 */
package com.lanbelor.interior.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.IconPack;
import unnamed.IconPackCompanion;
import kotlin.text.StringsKt;
import unnamed.PreferenceStore;
import unnamed.StringBuilderUtils;
import unnamed.WeatherIconLoader;

public final class AnimatedWeatherIconView extends FrameLayout {
    public final ImageView iconView;
    public WebView webView;
    public String currentUrl;

    public final void setIcon(String iconCode) {
        PreferenceStore store = PreferenceStore.getStore();
        getContext();
        int iconPackCode = store.preferences.getInt("ICON_PACK_CODE_KEY", 0);
        IconPack iconPack = IconPackCompanion.fromCode(iconPackCode);
        // Only these two packs take the WebView path; every other pack, including one that
        // fromCode maps from an unknown stored code, uses the ImageView.
        boolean  isAnimated = iconPack == IconPack.MAKIN_ANIMATED || iconPack == IconPack.OPENWEATHER_CLASSIC;
        if (!isAnimated) {
            // Clearing the cached path means a later switch back to an animated pack reloads, even
            // for the same file.
            currentUrl = null;
            if (webView != null) webView.setVisibility(GONE);
            this.iconView.setVisibility(VISIBLE);
            WeatherIconLoader.showIcon(iconView, iconPack, iconCode);
            return;
        }

        String code = StringBuilderUtils.takeLast(3, iconCode);
        // The code must be exactly three characters ending in a lowercase d or n, because endsWith
        // is case-sensitive here; for example "10n" passes, while "10N" or "9d" fall back to
        // "01d".
        if (code.length() != 3 || (!StringsKt.endsWith(code, "d", false) && !StringsKt.endsWith(code, "n", false))) {
            code = "01d";
        }

        String fileName = WeatherIconLoader.getIconFileName(iconPack, code);
        // This path serves only as the cache key; the page itself loads fileName relative to the
        // base URL built below.
        String url = iconPack.assetFolder() + "/" + fileName;

        // The visibility check stops this early return from leaving a hidden WebView hidden.
        if (url.equals(currentUrl) && webView != null && webView.getVisibility() == VISIBLE) return;
        currentUrl = url;

        if (webView == null) {
            // The local variable shadows the field until setup finishes and it is stored.
            WebView webView = new WebView(getContext());
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            WebSettings s = webView.getSettings();
            s.setAllowFileAccess(true);
            s.setJavaScriptEnabled(false);
            s.setLoadWithOverviewMode(true);
            s.setUseWideViewPort(false);

            // Add BELOW iconView (so iconView stays on top)
            this.addView(webView, 0, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            this.webView = webView;
        }

        // Load an HTML wrapper that fills the view and scales the icon to fit.
        String html = StringsKt.trimIndent(
                "\n            <!doctype html><html><head><meta charset=\"utf-8\">\n            <style>\n              html,body{margin:0;padding:0;background:transparent;height:100%}\n              .wrap{display:flex;height:100%;align-items:center;justify-content:center}\n              img{max-width:100%;max-height:100%;display:block}\n            </style></head>\n            <body><div class=\"wrap\"><img src=\"" + fileName + "\"/></div></body></html>\n        "
        );

        String assetDir = "file:///android_asset/weatheo/" + iconPack.assetFolder() + "/";
        webView.loadDataWithBaseURL(assetDir, html, "text/html", "UTF-8", null);

        webView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the ImageView measured and laid out underneath.
        iconView.setVisibility(INVISIBLE);
    }

    /**
     * Builds a full-size FIT_CENTER ImageView as the first child; the WebView is later inserted at
     * index 0 so that it draws beneath it.
     */
    public AnimatedWeatherIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.iconView = iv;
        addView(iconView);
        setClipChildren(false);
    }

    public AnimatedWeatherIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AnimatedWeatherIconView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * The mask bits select defaults: bit 2 replaces attrs with null and bit 4 replaces defStyle
     * with 0, so the one-argument form (mask 6) becomes (context, null, 0).
     */
    public AnimatedWeatherIconView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

}
