/*
 * Screen where the user adds the basic, hourly or daily home-screen widget, with the hourly one
 * open only to premium users. onCreateView inflates the layout, checks that every required view
 * exists, and keeps eight of them in a LayoutBinding. onViewCreated then reads the premium flag
 * and header image from PreferenceStore and attaches WidgetSettingsClickListener instances, with
 * codes 0 to 3, to the back image, basic card, hourly image and daily image. Each of the three pin
 * methods asks the launcher to pin a widget when none of that provider is placed, and otherwise
 * shows a toast.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanbelor.interior.R;
import com.lanbelor.interior.premium.PremiumActivity;
import com.lanbelor.interior.widgets.BasicAppWidget;
import com.lanbelor.interior.widgets.ForecastWidgetDaily;
import com.lanbelor.interior.widgets.ForecastWidgetHourly;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetSettingsFragment extends Fragment {
    /**
     * Set from PreferenceStore in onViewCreated; until then it is false, so pinHourlyWidget opens
     * the premium screen.
     */
    public boolean isPremium;
    /**
     * Non-null only between onCreateView and onDestroyView; views are reached through it only
     * while the view exists.
     */
    public LayoutBinding binding;
    /**
     * Registered while the fragment is being constructed, since registration must happen before
     * the fragment is created; pinHourlyWidget launches it for non-premium users.
     */
    public final ActivityResultLauncher premiumLauncher = this.registerForActivityResult(
            new ResultContract(3),
            new ResultCallback(7));

    /**
     * Static and given the fragment explicitly; it uses requireContext, so the fragment must be
     * attached.
     */
    public static void pinBasicWidget(WidgetSettingsFragment fragment) {
        AppWidgetManager manager = AppWidgetManager.getInstance(fragment.requireContext());
        ComponentName provider = new ComponentName(fragment.requireContext(), BasicAppWidget.class);
        int[] appWidgetIds = manager.getAppWidgetIds(provider);
        // With no widget placed, a pin is requested only on API 26+ when the launcher supports
        // pinning; otherwise the method returns and shows nothing.
        if (appWidgetIds.length == 0) {
            if (Build.VERSION.SDK_INT >= 26 && manager.isRequestPinAppWidgetSupported()) {
                Intent intent = new Intent(fragment.requireContext(), WidgetSettingsFragment.class);
                // A null extras bundle is passed, and the success callback is an immutable
                // broadcast PendingIntent with request code 0.
                manager.requestPinAppWidget(provider, null,
                        PendingIntent.getBroadcast(fragment.requireContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
            }
            return;
        }
        // Reached only when at least one widget of this provider is already placed.
        Toast.makeText(fragment.requireContext(), "Widget is already added", Toast.LENGTH_SHORT).show();
    }

    // The hourly widget is premium only; other users are sent to the premium screen.
    public static void pinHourlyWidget(WidgetSettingsFragment fragment) {
        // Premium users follow the same pinning flow as pinBasicWidget, for ForecastWidgetHourly.
        if (fragment.isPremium) {
            AppWidgetManager manager = AppWidgetManager.getInstance(fragment.requireContext());
            ComponentName provider = new ComponentName(fragment.requireContext(), ForecastWidgetHourly.class);
            int[] appWidgetIds = manager.getAppWidgetIds(provider);
            if (appWidgetIds.length == 0) {
                if (Build.VERSION.SDK_INT >= 26 && manager.isRequestPinAppWidgetSupported()) {
                    Intent intent = new Intent(fragment.requireContext(), WidgetSettingsFragment.class);
                    manager.requestPinAppWidget(provider, null,
                            PendingIntent.getBroadcast(fragment.requireContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
                }
                return;
            }
            Toast.makeText(fragment.requireContext(), "Widget is already added", Toast.LENGTH_SHORT).show();
            return;
        }
        int requestCode = PremiumActivity.DEFAULT_FLAG;
        FragmentActivity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, PremiumActivity.class);
        // The outcome of the premium screen is handled by the ResultCallback given to
        // premiumLauncher.
        fragment.premiumLauncher.launch(intent);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_widget, viewGroup, false);

        // Set before each lookup, so that when a lookup breaks out, the error can name the view
        // that was missing.
        int missingId;
        // Lookups run in a fixed order and stop at the first null, so only the first missing view
        // is reported.
        findViews:
        {
            missingId = R.id.advanceCv;
            // Views checked only for presence are not kept; the ones held in locals are passed to
            // the LayoutBinding.
            if ((ConstraintLayout) ViewBinder.find(R.id.advanceCv, view) == null) {
                break findViews;
            }

            missingId = R.id.advanceDivider;
            View advanceDivider = ViewBinder.find(R.id.advanceDivider, view);
            if (advanceDivider == null) {
                break findViews;
            }

            missingId = R.id.advanceTitleTv;
            if ((TextView) ViewBinder.find(R.id.advanceTitleTv, view) == null) {
                break findViews;
            }

            missingId = R.id.backImg;
            ImageView backImg = (ImageView) ViewBinder.find(R.id.backImg, view);
            if (backImg == null) {
                break findViews;
            }

            missingId = R.id.basicCv;
            ConstraintLayout basicCv = (ConstraintLayout) ViewBinder.find(R.id.basicCv, view);
            if (basicCv == null) {
                break findViews;
            }

            missingId = R.id.dailySubTv;
            if ((TextView) ViewBinder.find(R.id.dailySubTv, view) == null) {
                break findViews;
            }

            missingId = R.id.featureTv;
            if ((TextView) ViewBinder.find(R.id.featureTv, view) == null) {
                break findViews;
            }

            missingId = R.id.guide1;
            if ((TextView) ViewBinder.find(R.id.guide1, view) == null) {
                break findViews;
            }

            missingId = R.id.guide2;
            if ((TextView) ViewBinder.find(R.id.guide2, view) == null) {
                break findViews;
            }

            missingId = R.id.guide3;
            if ((TextView) ViewBinder.find(R.id.guide3, view) == null) {
                break findViews;
            }

            missingId = R.id.guideCv;
            if ((ConstraintLayout) ViewBinder.find(R.id.guideCv, view) == null) {
                break findViews;
            }

            missingId = R.id.guideImg;
            if ((ImageView) ViewBinder.find(R.id.guideImg, view) == null) {
                break findViews;
            }

            missingId = R.id.hourlySubTv;
            if ((TextView) ViewBinder.find(R.id.hourlySubTv, view) == null) {
                break findViews;
            }

            missingId = R.id.imageDaily;
            ImageView imageDaily = (ImageView) ViewBinder.find(R.id.imageDaily, view);
            if (imageDaily == null) {
                break findViews;
            }

            missingId = R.id.imageDailyTv;
            if ((TextView) ViewBinder.find(R.id.imageDailyTv, view) == null) {
                break findViews;
            }

            missingId = R.id.imageHourly;
            ImageView imageHourly = (ImageView) ViewBinder.find(R.id.imageHourly, view);
            if (imageHourly == null) {
                break findViews;
            }

            missingId = R.id.imageHourlyTv;
            if ((TextView) ViewBinder.find(R.id.imageHourlyTv, view) == null) {
                break findViews;
            }

            missingId = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBinder.find(R.id.imageView2, view);
            if (imageView2 == null) {
                break findViews;
            }

            missingId = R.id.imgBasic;
            if ((ImageView) ViewBinder.find(R.id.imgBasic, view) == null) {
                break findViews;
            }

            missingId = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBinder.find(R.id.scrollView, view);
            if (scrollView == null) {
                break findViews;
            }

            missingId = R.id.topBar;
            if ((RelativeLayout) ViewBinder.find(R.id.topBar, view) == null) {
                break findViews;
            }

            missingId = R.id.widget2by1TitleTv;
            if ((TextView) ViewBinder.find(R.id.widget2by1TitleTv, view) == null) {
                break findViews;
            }

            missingId = R.id.widget_guide;
            // This last test is inverted: a found view means all required views exist, so the
            // binding is built and the root returned.
            if ((TextView) ViewBinder.find(R.id.widget_guide, view) != null) {
                // The cast assumes the layout's root element is a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) view;
                this.binding = new LayoutBinding(root, advanceDivider, backImg, basicCv, imageDaily, imageHourly, imageView2, scrollView);
                return root;
            }
        }

        // Reached only through a break; it throws with the resource name of the missing view, so
        // the return below never runs.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy, which
        // it can outlive.
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on the binding that onCreateView has just set.
        ScrollView scrollView = (ScrollView) this.binding.scrollView;
        InsetsHelper.applyInsets(scrollView, this);
        PreferenceStore prefs = PreferenceStore.getPreferences();
        this.requireContext();
        this.isPremium = prefs.isPremium();
        String imageUrl = PreferenceStore.imageCode;
        // An empty imageCode shows a bundled drawable; otherwise ImageLoader loads that URL into
        // imageView2 with a ResultHandler(this, 25) callback.
        if (imageUrl.length() == 0) {
            ((ImageView) this.binding.imageView2).setImageDrawable(ContextCompat.getDrawable(this.requireContext(), 2131165335));
        } else {
            ImageView imageView = (ImageView) this.binding.imageView2;
            ResultHandler callback = new ResultHandler(this, 25);
            ImageLoader.load(imageView, imageUrl, callback);
        }

        ((ImageView) this.binding.backImg).setOnClickListener(new WidgetSettingsClickListener(this, 0));
        ((ConstraintLayout) this.binding.basicCv).setOnClickListener(new WidgetSettingsClickListener(this, 1));
        ((ImageView) this.binding.imageHourly).setOnClickListener(new WidgetSettingsClickListener(this, 2));
        ((ImageView) this.binding.imageDaily).setOnClickListener(new WidgetSettingsClickListener(this, 3));
    }

    /**
     * Same flow as pinBasicWidget, for ForecastWidgetDaily, as an instance method with no premium
     * check.
     */
    public final void pinDailyWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this.requireContext());
        ComponentName provider = new ComponentName(this.requireContext(), ForecastWidgetDaily.class);
        int[] appWidgetIds = manager.getAppWidgetIds(provider);
        if (appWidgetIds.length == 0) {
            // Below API 26, or when the launcher does not support pinning, nothing happens and no
            // message is shown.
            if (Build.VERSION.SDK_INT >= 26) {
                if (manager.isRequestPinAppWidgetSupported()) {
                    manager.requestPinAppWidget(provider, (Bundle) null, PendingIntent.getBroadcast(this.requireContext(), 0, new Intent(this.requireContext(), WidgetSettingsFragment.class), PendingIntent.FLAG_IMMUTABLE));
                }
            }
        } else {
            Toast.makeText(this.requireContext(), "Widget is already added", Toast.LENGTH_SHORT).show();
        }
    }
}
