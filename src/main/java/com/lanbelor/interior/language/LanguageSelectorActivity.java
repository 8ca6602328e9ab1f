/*
 * Runs the language picker screen. It binds the layout's views, shows a header image, and then
 * takes one of two paths. If a language code is already saved and shouldSkipSelector yields false,
 * it forwards straight to MainActivity. Otherwise it lists a fixed set of languages, with the
 * saved one preselected. Users who are not premium also get native ads requested for the ad frame.
 * onDestroy releases the stored ad, and gaining window focus hides the navigation bar.
 */
package com.lanbelor.interior.language;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.R;
import com.lanbelor.interior.LanbeLorApp;
import com.lanbelor.interior.model.Language;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ConfigTask;
import unnamed.AdLoadCallback;
import unnamed.AppUtils;
import androidx.activity.EdgeToEdge;
import unnamed.ImageLoader;
import unnamed.InsetsHelper;
import unnamed.LanguageAdapter;
import unnamed.LanguageClickListener;
import unnamed.LazyViewModel;
import unnamed.ListUtils;
import unnamed.LocaleUtils;
import unnamed.NativeAdLoader;
import unnamed.PreferenceStore;
import unnamed.StyleRequest;
import unnamed.ViewBinder;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectorActivity extends BaseActivity {
   public static final int DEFAULT_VALUE = 0;

   /**
    * Holds the root, header image, content layout, list, ad frame and action button. It is built
    * in onCreate and read again in onDestroy.
    */
   public StyleRequest binding;
   /**
    * Any ad stored here is destroyed and cleared in onDestroy.
    */
   public NativeAd nativeAd;
   public boolean isPremium;
   public String selectedLangCode;
   /**
    * Stays at its default of 0 (the "System default" row) when no list entry matches the saved
    * language and country.
    */
   public int selectedPosition;
   /**
    * This is a lazily computed Boolean, read once in onCreate. When it is false and a language is
    * already saved, the picker is skipped.
    */
   public final LazyViewModel shouldSkipSelector = new LazyViewModel(new ConfigTask(this, 7));

   @Override
   public final void attachBaseContext(Context newBase) {
      // Wraps the base context with the saved locale, so resources resolve in the chosen language
      // before any view is inflated.
      super.attachBaseContext(AppUtils.applySavedLocale(newBase));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      AppUtils.applyThemeMode();
      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);

      // Bind the layout's views; a missing one aborts with its resource name.
      View view = getLayoutInflater().inflate(R.layout.activity_language_selector, null, false);
      // missingId is updated before each lookup, so a null result leaves it naming the view that
      // failed.
      int missingId = R.id.imageView2;
      ImageView headerImage = (ImageView) ViewBinder.find(R.id.imageView2, view);
      if (headerImage != null) {
         missingId = R.id.langContentCl;
         ConstraintLayout contentLayout = (ConstraintLayout) ViewBinder.find(R.id.langContentCl, view);
         if (contentLayout != null) {
            missingId = R.id.langRv;
            RecyclerView langRv = (RecyclerView) ViewBinder.find(R.id.langRv, view);
            if (langRv != null) {
               missingId = R.id.nativeAdaptiveAdFrame;
               FrameLayout adFrame = (FrameLayout) ViewBinder.find(R.id.nativeAdaptiveAdFrame, view);
               if (adFrame != null) {
                  missingId = R.id.selectLangBtn;
                  ImageView selectLangBtn = (ImageView) ViewBinder.find(R.id.selectLangBtn, view);
                  if (selectLangBtn != null) {
                     missingId = R.id.titleTv;
                     if ((TextView) ViewBinder.find(R.id.titleTv, view) != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new StyleRequest(root, headerImage, contentLayout, langRv, adFrame, selectLangBtn, 2);
                        this.setContentView(root);

                        // Insets go to the content layout because the screen was made edge-to-edge
                        // above.
                        InsetsHelper.applyInsets((ConstraintLayout) this.binding.contentLayout, this);
                        String url = PreferenceStore.imageCode;
                        // An empty stored image code falls back to a bundled drawable. Otherwise
                        // the image is loaded from that value, with AdLoadCallback as the
                        // callback.
                        if (url.length() == 0) {
                           ((ImageView) this.binding.headerImage).setImageDrawable(ContextCompat.getDrawable(this, 2131165335));
                        } else {
                           ImageLoader.load((ImageView) this.binding.headerImage, url, new AdLoadCallback(this, 1));
                        }

                        LanbeLorApp app = LanbeLorApp.instance;
                        String code = PreferenceStore.getInstance().getLanguage();

                        // Forwards to MainActivity only when a code is saved and the lazy value is
                        // false.
                        if (code.length() > 0 && !(Boolean) this.shouldSkipSelector.getValue()) {
                           Intent intent = new Intent(this, MainActivity.class);
                           // These are Intent.FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK.
                           intent.addFlags(67108864);
                           intent.addFlags(268435456);
                           this.startActivity(intent);
                           // finish removes this screen from the back stack, and the return skips
                           // building the list.
                           this.finish();
                           return;
                        }

                        this.selectedLangCode = code;

                        this.isPremium = PreferenceStore.getInstance().isPremium();
                        ArrayList languages = new ArrayList();
                        // The first app locale read from the system configuration supplies the
                        // code for the "System default" row. It falls back to "en" when the locale
                        // or its language is null.
                        Locale locale = LocaleUtils.getAppLocales(Resources.getSystem().getConfiguration()).get(0);
                        String languageCode;
                        if (locale == null || (languageCode = locale.getLanguage()) == null) {
                           languageCode = "en";
                        }

                        // Defaults to an empty string, so entries with no region can match when no
                        // country has been saved.
                        String savedCountry = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("COUNTRY_CODE_KEY", "");
                        Log.d("LanguageSelectorFragment", languageCode);
                        // The order of additions fixes each entry's adapter position, and this
                        // entry is always index 0.
                        languages.add(new Language(R.drawable.ic_globe, "System default", languageCode, "", false));
                        languages.add(new Language(R.drawable.gb_flag, "English", "en", "", false));
                        languages.add(new Language(R.drawable.dn_flag, "Dansk", "da", "", false));
                        languages.add(new Language(R.drawable.da_flag, "Deutsch", "de", "", false));
                        languages.add(new Language(R.drawable.es_flag, "Espa\u00f1ol", "es", "", false));
                        // Spanish and Mexican Spanish share the code "es" and differ only in their
                        // country value. That is why the matching loop below compares both fields.
                        languages.add(new Language(R.drawable.es_mx_flag, "Espa\u00f1ol M\u00e9xico", "es", "MX", false));
                        languages.add(new Language(R.drawable.ee_flag, "Eesti keel", "et", "", false));
                        languages.add(new Language(R.drawable.fi_flag, "Finnish", "fi", "", false));
                        languages.add(new Language(R.drawable.fr_flag, "Fran\u00e7ais", "fr", "", false));
                        languages.add(new Language(R.drawable.it_flag, "Italiana", "it", "", false));
                        languages.add(new Language(R.drawable.kr_flag, "\ud55c\uad6d\uc778", "ko", "", false));
                        languages.add(new Language(R.drawable.jp_flag, "\u65e5\u672c\u8a9e", "ja", "", false));
                        languages.add(new Language(R.drawable.pl_flag, "Polski", "pl", "", false));
                        languages.add(new Language(R.drawable.pt_flag, "Portugu\u00eas", "pt", "BR", false));
                        languages.add(new Language(R.drawable.ro_flag, "Rom\u00e2n\u0103", "ro", "", false));
                        languages.add(new Language(R.drawable.ru_flag, "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "ru", "", false));
                        languages.add(new Language(R.drawable.sv_flag, "Svenska", "sv", "", false));
                        languages.add(new Language(R.drawable.th_flag, "\u0e41\u0e1a\u0e1a\u0e44\u0e17\u0e22", "th", "", false));
                        languages.add(new Language(R.drawable.tr_flag, "T\u00fcrk\u00e7e", "tr", "", false));
                        languages.add(new Language(R.drawable.vn_flag, "Ti\u1ebfng Vi\u1ec7t", "vi", "", false));
                        languages.add(new Language(R.drawable.cn_flag, "\u4e2d\u56fd\u4eba", "zh", "CN", false));
                        languages.add(new Language(R.drawable.hk_flag, "\u7e41\u9ad4\u4e2d\u6587\uff08\u9999\u6e2f", "zh", "HK", false));
                        languages.add(new Language(R.drawable.bn_flag, "\u09ac\u09be\u0982\u09b2\u09be", "bn", "", false));
                        languages.add(new Language(R.drawable.in_flag, "\u0939\u093f\u0902\u0926\u0940", "hi", "", false));

                        // Picks the first entry whose getCountryCode equals the saved code and
                        // whose getCountry equals the saved country. Because the search stops at
                        // the first hit, index 0 wins whenever its values also match.
                        for (int i = 0; i < languages.size(); ++i) {
                           if (Intrinsics.areEqual(((Language) languages.get(i)).getCountryCode(), this.selectedLangCode) && Intrinsics.areEqual(((Language) languages.get(i)).getCountry(), savedCountry)) {
                              this.selectedPosition = i;
                              break;
                           }
                        }

                        // The adapter receives the list, the preselected index and a click
                        // listener, so the highlighted row starts at selectedPosition.
                        LanguageAdapter adapter = new LanguageAdapter(languages, this.selectedPosition, new LanguageClickListener(this, 3));
                        ((RecyclerView) this.binding.recyclerView).setAdapter(adapter);
                        ((ImageView) this.binding.actionButton).setOnClickListener(new BackClickListener(this, 6));
                        // Ads are requested only for users who are not premium. The loader gets
                        // both unit IDs, and AdLoadCallback receives the result.
                        if (!this.isPremium) {
                           NativeAdLoader.loadAds(this, ListUtils.asList(new String[]{
                                   "YOUR_NATIVE_AD_UNIT_ID_1",
                                   "YOUR_NATIVE_AD_UNIT_ID_2"
                                 }),
                                   new AdLoadCallback(this, 0));
                        }
                        return;
                     }
                  }
               }
            }
         }
      }
      // Reached only when one of the lookups above returned null.
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onDestroy() {
      // The ad is destroyed before the frame's views are removed and the activity is torn down.
      // Clearing the field ensures it is not destroyed twice.
      if (this.nativeAd != null) {
         this.nativeAd.destroy();
         this.nativeAd = null;
      }

      ((FrameLayout) this.binding.adFrame).removeAllViews();
      super.onDestroy();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // The bar is hidden again each time the window regains focus.
      if (hasFocus) {
         Window window = this.getWindow();

         // API 30 and above use WindowInsetsController, with swipe showing the bars only briefly.
         if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
               insetsController.hide(WindowInsets.Type.navigationBars());
               insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
         } else {
            View decorView = window.getDecorView();
            // 4098 combines SYSTEM_UI_FLAG_HIDE_NAVIGATION with SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
            // which matches the newer branch's behavior.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 4098);
         }
      }

   }
}
