/*
 * Builds the picker from four section/WebView pairs bound by hand. It then adds one click listener
 * for each (pack, section root) pair in the lazily built sections list; sections is first read
 * only after binding is set. Each click runs a DispatchTask carrying its pack. refreshIcons runs
 * at the end of onCreate. It reads the stored pack code and marks the matching section. It then
 * renders each section's preview as an HTML grid whose image paths resolve inside that pack's
 * asset folder.
 */
package com.lanbelor.interior.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbelor.interior.R;

import java.util.List;

import kotlin.Pair;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ConfigTask;
import unnamed.DispatchTask;
import androidx.activity.EdgeToEdge;
import unnamed.IconPack;
import unnamed.ImageLoader;
import unnamed.InsetsHelper;
import unnamed.LayoutBinding;
import unnamed.LazyViewModel;
import unnamed.PreferenceStore;
import unnamed.ResultHandler;
import unnamed.ViewBinder;
import unnamed.WeatherIconLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Icon pack picker (from Settings): one section per pack showing a row of its icons. Tapping a
 * section stores the pack under ICON_PACK_CODE_KEY (Google 0, OpenWeather classic 1, Makin
 * animated 2, Makin static 3), which the weather icons everywhere are drawn from.
 */
public final class IconPackPickerActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int stable = 0;
    public static final int STATE_FLAGS = 0;
    /** The icon codes each section previews, one of each kind of weather. */
    public static final String[] PREVIEW_CODES = {"01d", "02d", "03d", "04d", "09d", "10d", "11d", "13d", "50d"};

    /**
     * The outer binding holds the root, the back button and the wallpaper image. It also holds
     * four inner bindings, each a section root paired with its preview WebView.
     */
    public LayoutBinding binding;
    /** The (pack, section root) pairs, in the order of ConfigTask kind 6. */
    public final LazyViewModel sections = new LazyViewModel(new ConfigTask(this, 6));

    @Override
    public final void attachBaseContext(Context context) {
        // The context is wrapped before it is attached, so every resource this activity loads goes
        // through the returned context.
        super.attachBaseContext(AppUtils.applySavedLocale(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so any mode change is in place before any view is
        // inflated.
        AppUtils.applyThemeMode();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View root = getLayoutInflater().inflate(R.layout.activity_icon_pack_picker, null, false);
        // Indexes 2 to 3, 4 to 5, 6 to 7 and 8 to 9 are section root and WebView pairs. They must
        // stay in the order the nested LayoutBinding constructors below read them.
        int[] ids = {R.id.backImg, R.id.icon, R.id.googleSection, R.id.googleSectionWv, R.id.openWeatherSection, R.id.openWeatherSectionWv,
                R.id.animatedSection, R.id.animatedSectionWv, R.id.staticSection, R.id.staticSectionWv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBinder.find(ids[i], root);
            if (views[i] == null) {
                // throwJavaNpe always throws, so the return after it is never reached.
                Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
                return;
            }
        }
        binding = new LayoutBinding((ConstraintLayout) root, (ImageView) views[0], (ImageView) views[1],
                new LayoutBinding((ConstraintLayout) views[2], (WebView) views[3]), new LayoutBinding((ConstraintLayout) views[4], (WebView) views[5]),
                new LayoutBinding((ConstraintLayout) views[6], (WebView) views[7]), new LayoutBinding((ConstraintLayout) views[8], (WebView) views[9]));
        // The content is set before insets and listeners are applied, so those calls act on the
        // attached view tree.
        setContentView(root);
        InsetsHelper.applyInsets(root, this);
        // The same wallpaper as the other screens: the bundled one when none is chosen.
        String imageUrl = PreferenceStore.imageCode;
        if (imageUrl.length() == 0) {
            ((ImageView) binding.icon).setImageDrawable(AppCompatResources.getDrawable(this, 2131165335));
        } else {
            ImageLoader.load((ImageView) binding.icon, imageUrl, new ResultHandler(this, 6));
        }
        ((ImageView) binding.backImg).setOnClickListener(v -> finish());
        // Each lambda captures its own pair, so a tap on a section dispatches that section's pack
        // and no other.
        for (Object item : (List) sections.getValue()) {
            Pair pair = (Pair) item;
            ((View) pair.getSecond()).setOnClickListener(v -> new DispatchTask(4, this, pair.getFirst()).invoke());
        }
        // Runs after the views and listeners exist, so the selection and previews are drawn on
        // first show.
        refreshIcons();
    }

    /**
     * Marks the stored pack's section as selected and draws each section's preview from the
     * pack's own icon files.
     */
    public final void refreshIcons() {
        // A missing key reads as 0, so before any choice is stored the pack for code 0 is the one
        // marked.
        int code = PreferenceStore.getStore().prefs.getInt("ICON_PACK_CODE_KEY", 0);
        IconPack selected = IconPack.Companion.fromCode(code);
        for (Object item : (List) sections.getValue()) {
            Pair pair = (Pair) item;
            IconPack pack = (IconPack) pair.getFirst();
            ConstraintLayout sectionRoot = (ConstraintLayout) pair.getSecond();
            // Compared by reference against the pack fromCode returned. Each other section is
            // cleared, which removes a selection left from an earlier call.
            sectionRoot.setSelected(pack == selected);
            // Fixed 44px cells with 40px images lay the nine previews out inline. margin:0 removes
            // the WebView's default body margin.
            StringBuilder html = new StringBuilder("<html><body style='margin:0'><style>.cell{display:inline-block;width:44px;height:44px}.cell img{width:40px;height:40px}</style>");
            for (String iconCode : PREVIEW_CODES) {
                html.append("<div class='cell'><img src='").append(WeatherIconLoader.getIconFileName(pack, iconCode)).append("'/></div>");
            }
            html.append("</body></html>");
            // sections holds only section roots, so the matching inner binding is found to reach
            // its WebView.
            for (Object section : new Object[]{binding.googleSection, binding.openWeatherSection, binding.animatedSection, binding.staticSection}) {
                // Matching is by reference, so sections must hold the same ConstraintLayout
                // objects bound in onCreate. loadDataWithBaseURL with a file base lets the
                // relative image paths reach android_asset files.
                if (((LayoutBinding) section).root == sectionRoot) {
                    ((WebView) ((LayoutBinding) section).preview).loadDataWithBaseURL("file:///android_asset/weatheo/" + pack.assetFolder() + "/", html.toString(), "text/html", "utf-8", null);
                }
            }
        }
    }
}
