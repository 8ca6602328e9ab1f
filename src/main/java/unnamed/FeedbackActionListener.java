/*
 * One listener class serves the main activity's rating, review, activity-result and dialog-option
 * callbacks. The requestCode given at construction is read only by dispatch; the other callbacks
 * behave the same whatever code was used. A rating of 5 leads to an in-app review request, or to
 * the store page once a review has been shown, while lower ratings open a feedback dialog. When a
 * review request succeeds, the review flow is launched and a new instance of this class is
 * attached as its failure listener, and every failure path opens the store page. onResult
 * refreshes units, the sun display and a stored manual location after another screen returns.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.LanbeLorApp;
import com.lanbelor.interior.model.LatLng;

import androidx.fragment.app.DialogFragment;

public final class FeedbackActionListener implements RatingListener, ActivityResultListener, DialogOptionListener, OnCompleteListener, OnFailureListener {
    /**
     * Chooses the screen that dispatch opens: 1 air quality, 3 radar, 4 alerts, anything else the
     * forecast.
     */
    public final int requestCode;
    public final MainActivity activity;

    public FeedbackActionListener(MainActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onRating(float rating) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;

        Log.d("MainActivity", String.valueOf(rating));
        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;

        // If the analytics singleton is missing, nothing is logged and no dialog is shown; the
        // message goes to ApiCompatHelper.throwIllegalState instead.
        if (analyticsTracker != null) {
            // The rating is cut to an int for the event, so 4.5 is logged as 4.
            analyticsTracker.logEvent("yes", (int) rating);

            // Only exactly 5.0 takes the review path; every other value, 4.5 included, opens the
            // feedback dialog.
            if (rating == 5.0F) {
                LanbeLorApp lanbeLorApp = LanbeLorApp.instance;
                // The flag defaults to false, so the in-app review is requested when the flag has
                // never been stored.
                boolean isInAppReviewShown = ((SharedPreferences) PreferenceStore.getInstance().sharedPreferences).getBoolean("IS_IN_APP_REVIEW_SHOWN", false);

                if (!isInAppReviewShown) {
                    // The new instance's onComplete handles the review request result.
                    mainActivity.reviewManager.requestReviewFlow().addOnCompleteListener(new FeedbackActionListener(mainActivity, 7));
                } else {
                    AppUtils.openPlayStore(mainActivity);
                }
            } else {
                DialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
                // Set to not cancelable, so back press or an outside touch does not dismiss the
                // dialog.
                feedbackDialogFragment.setCancelable(false);
                feedbackDialogFragment.show(mainActivity.getSupportFragmentManager(), "FeedbackDialogFragment");
            }
        } else {
            ApiCompatHelper.throwIllegalState("ThermometerAppAnalytics not initialized");
        }
    }

    @Override
    public void onResult(Object res) {
        ActivityResult result = (ActivityResult) res;
        int i = MainActivity.DEFAULT_INDEX;
        // -1 is Activity.RESULT_OK; any other result code leaves the activity untouched.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            String extra = intent.getStringExtra("WIND_SPEED_RESULT");
            String str2 = intent.getStringExtra("AIR_PRESSURE_RESULT");
            MainActivity mainActivity = this.activity;

            // The sun times are redrawn on every OK result, before any extra is read.
            mainActivity.updateSunState(mainActivity.sunriseTime, mainActivity.sunsetTime);
            if (extra != null) {
                // Both wind units take the same path: the cached label is applied again so it is
                // redrawn in the new unit, and an empty label is skipped. Values other than these
                // two do nothing.
                switch (extra) {
                    default:
                        break;

                    case "mph":
                        if (mainActivity.pendingLabel.isEmpty()) {
                            break;
                        } else {
                            mainActivity.updateWindSpeed(mainActivity.pendingLabel);
                            break;
                        }

                    case "kmph":
                        if (mainActivity.pendingLabel.isEmpty()) {
                            break;
                        } else {
                            String windSpeed = mainActivity.pendingLabel;
                            mainActivity.updateWindSpeed(windSpeed);
                            break;
                        }
                }
            }
            if (str2 != null) {
                // As with wind, both pressure units apply the last pressure again; 0.0 is treated
                // as no reading yet and skipped.
                switch (str2) {
                    default:
                        break;

                    case "hPa":
                        if (mainActivity.lastPressure != 0.0d) {
                            mainActivity.updatePressure(mainActivity.lastPressure);
                        }

                        break;

                    case "inHg":
                        if (mainActivity.lastPressure != 0.0d) {
                            mainActivity.updatePressure(mainActivity.lastPressure);
                        }

                        break;
                }
            }

            Gson gson = new Gson();
            LanbeLorApp lanbeLorApp = LanbeLorApp.instance;
            String str3 = ((SharedPreferences) PreferenceStore.getInstance().sharedPreferences).getString("MANUAL_LOCATION_LATLONG_CODE_KEY", "");

            try {
                LatLng manualLocation = gson.fromJson(str3, new TypeToken<LatLng>() {});
                    // A stored location is applied when none is set yet, and the early return
                    // skips the ad check. When one is already set, it is replaced if the
                    // latitude or the longitude differs.
                    if (manualLocation == null || mainActivity.manualLatLng != null) {
                        if (manualLocation != null &&
                                (manualLocation.getLatitude() != mainActivity.manualLatLng.getLatitude() ||
                                manualLocation.getLongitude() != mainActivity.manualLatLng.getLongitude())) {

                            mainActivity.manualLatLng = manualLocation;
                            // Both branches assign manualLatLng before reloading, so
                            // loadSavedLocation sees the new location.
                            mainActivity.loadSavedLocation();
                        }
                    } else {
                        mainActivity.manualLatLng = manualLocation;
                        mainActivity.loadSavedLocation();
                        return;
                    }
            } catch (JsonSyntaxException e) {
                // Malformed stored JSON is only logged; the current location is kept and control
                // goes on to the ad check.
                Log.d("MainActivity", "parsing exception");
            }

            LanbeLorApp lanbeLorApp1 = LanbeLorApp.instance;
            // The ad views are removed only when the user is ad-free and the container is
            // currently shown; isShown also needs every ancestor to be visible.
            if (PreferenceStore.getInstance().isAdFree() && mainActivity.binding.adContainer.isShown()) {
                mainActivity.binding.adContainer.removeAllViews();
                mainActivity.binding.adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOption(int id) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;

        // Option 0 opens the rating dialog, option 1 logs a "no" event and opens the feedback
        // dialog, and any other id is ignored.
        if (id != 0) {
            if (id != 1) {

            } else {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;

                if (analyticsTracker != null) {
                    analyticsTracker.logEvent("no", null);
                    DialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
                    feedbackDialogFragment.setCancelable(false);
                    feedbackDialogFragment.show(mainActivity.getSupportFragmentManager(), "FeedbackDialogFragment");
                } else {
                    ApiCompatHelper.throwIllegalState("ThermometerAppAnalytics not initialized");
                }
            }
        } else {
            DialogFragment rateAppDialogFragment = new RateAppDialogFragment();
            ((RateAppDialogFragment) rateAppDialogFragment).listener = new FeedbackActionListener(mainActivity, 6);
            rateAppDialogFragment.setCancelable(false);
            rateAppDialogFragment.show(mainActivity.getSupportFragmentManager(), "RateAppDialogFragment");
        }
    }

    /**
     * Code 2 has no case, so it and any other unlisted code open the forecast.
     */
    public void dispatch() {
        int requestCode = this.requestCode;
        MainActivity activity = this.activity;

        switch (requestCode) {
            default:
                int i = MainActivity.DEFAULT_INDEX;
                activity.openWeatherForecast();
                break;

            case 1:
                int d = MainActivity.DEFAULT_INDEX;
                activity.openAirQualityMeter();
                break;

            case 3:
                int i2 = MainActivity.DEFAULT_INDEX;
                activity.openWeatherRadar();
                break;

            case 4:
                int i3 = MainActivity.DEFAULT_INDEX;
                activity.openAlerts();
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        MainActivity activity = this.activity;

        // On success the returned ReviewInfo launches the review flow and a null result ends here;
        // a failed request opens the store page instead.
        if (task.isSuccessful()) {
            ReviewInfo result = (ReviewInfo) task.getResult();
            if (result != null) {
                Task task1 = activity.reviewManager.launchReviewFlow(activity, result);
                // Completion of the launch goes to an ActivityResultCallback with code 22, and a
                // failure goes to onFailure of a new instance, which opens the store page.
                task1.addOnCompleteListener(new ActivityResultCallback(activity, 22));
                task1.addOnFailureListener(new FeedbackActionListener(activity, 8));
            }
        } else {
            AppUtils.openPlayStore(activity);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        MainActivity activity = this.activity;
        // Any exception, whatever its type, leads to the store page.
        AppUtils.openPlayStore(activity);
    }

}
