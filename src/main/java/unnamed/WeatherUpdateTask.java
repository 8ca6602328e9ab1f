/*
 * Packs several coroutine bodies into one class, chosen by kind and fed by the two captured
 * objects value and arg. Kinds 0 and 6 copy a weather result into the main activity's fields and
 * views or fall back to another load when it is null, kind 1 ends a widget's loading state, kind 4
 * launches saving of a chosen location, and any other kind hands a Double to a result handler.
 * create copies the captured pair into a new instance and invoke runs that copy at once, and since
 * no body suspends, the work is finished when invoke returns.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.LruCache;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.location.UpdateSelectedPositionListType;
import com.lanbelor.interior.location.LocationViewModel;
import com.lanbelor.interior.location.ManualLocationActivity;
import com.lanbelor.interior.widgets.BasicAppWidget;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend lambda whose body is selected by {@code kind}.
 */
public final class WeatherUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * First captured object: the request, widget, activity or handler, by kind; the three-argument
     * constructor leaves it null.
     */
    public Object value;
    public final Object arg;
    /**
     * Values with their own branches are 0, 1, 4 and 6; every other value runs the default branch.
     */
    public final int kind;

    /**
     * Suits only bodies that read arg alone, such as kind 1; the other branches dereference value
     * and would throw NullPointerException.
     */
    public WeatherUpdateTask(Object obj, Continuation continuation, int kind2) {
        // Arity 2 matches Function2's scope and continuation parameters.
        super(2, continuation);
        this.kind = kind2;
        this.arg = obj;
    }

    public WeatherUpdateTask(Object obj, Object obj2, Continuation continuation, int kind2) {
        super(2, continuation);
        this.kind = kind2;
        this.value = obj;
        this.arg = obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Continuation continuation2;
        // The scope obj is ignored; the copy keeps this kind except that any unlisted kind becomes
        // 7, and a captured object of the wrong type throws ClassCastException here.
        switch (this.kind) {
            case 0:
                continuation2 = new WeatherUpdateTask((WeatherRequest) this.value, (OpenMeteoResult) this.arg, continuation, 0);
                break;
            case 1:
                continuation2 = new WeatherUpdateTask((BasicAppWidget) this.value, (Context) this.arg, continuation, 1);
                break;
            case 4:
                continuation2 = new WeatherUpdateTask((ManualLocationActivity) this.value, (SavedLocation) this.arg, continuation, 4);
                break;
            case 6:
                continuation2 = new WeatherUpdateTask((WeatherRequest) this.value, (OpenMeteoResult) this.arg, continuation, 6);
                break;
            default:
                continuation2 = new WeatherUpdateTask((ResultHandler) this.value, (Double) this.arg, continuation, 7);
                break;
        }
        return continuation2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit done = Unit.INSTANCE;
        // All branches do the same: run a fresh copy from create with Unit, drop its result and
        // return Unit, leaving this instance unused as a running body.
        switch (this.kind) {
            case 0:
                ((WeatherUpdateTask) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(done);
                return done;
            case 1:
                ((WeatherUpdateTask) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(done);
                return done;
            case 4:
                ((WeatherUpdateTask) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(done);
                return done;
            case 6:
                ((WeatherUpdateTask) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(done);
                return done;
            default:
                ((WeatherUpdateTask) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(done);
                return done;
        }
    }

    /** Runs the body at once (it never suspends), for the Kotlin callers on the main thread. */
    public final Object run() {
        // Unit input makes each branch's throwOnFailure a no-op; unlike invoke, this runs on the
        // receiver itself, not a copy.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Rethrows when obj is a failed Result, so nothing below runs on failure.
                ResultKt.throwOnFailure(obj);
                WeatherRequest weatherRequest = (WeatherRequest) this.value;
                OpenMeteoResult current = (OpenMeteoResult) this.arg;
                MainActivity activity = weatherRequest.activity;
                double latitude = weatherRequest.latitude;
                double longitude = weatherRequest.longitude;
                int i = MainActivity.DEFAULT_INDEX;
                // A null result logs and starts the fallback load, skipping every field and view
                // update below.
                if (current == null) {
                    Log.e("WeatherError", "Apple WeatherKit returned null \u2014 falling back to OWM");
                    activity.loadOpenWeatherMapData();
                } else {
                    boolean isDaytime = current.isDay;
                    int weatherCode = current.weatherCode;
                    // Readings are kept as strings, e.g. a temperature of 21.5 becomes "21.5";
                    // humidity goes into pendingAddress and is shown from there.
                    activity.celsiusTemperature = String.valueOf(current.temperature);
                    activity.outdoorTemperature = String.valueOf(current.feelsLike);
                    activity.pendingAddress = String.valueOf(current.humidity);
                    activity.lastPressure = current.pressure;
                    activity.pendingLabel = String.valueOf(current.windSpeed);
                    activity.sunriseTime = current.sunrise;
                    activity.sunsetTime = current.sunset;
                    LruCache iconCache = WeatherIconLoader.iconCache;
                    // The second argument is a night flag, hence the negation of isDaytime.
                    activity.weatherIconKey = WeatherIconLoader.buildIconCode(weatherCode, !isDaytime);
                    // The stored key and the shown icon are built from the same code and night
                    // flag.
                    activity.binding.weatherIconView.setIcon(WeatherIconLoader.buildIconCode(weatherCode, !isDaytime));
                    activity.updateIndoorTemperature();
                    activity.binding.humidityText.setText(activity.pendingAddress);
                    // Only an empty string or exactly "0" skips the wind update; "0.0" still
                    // passes.
                    if (!activity.pendingLabel.isEmpty() && !activity.pendingLabel.equals("0")) {
                        activity.updateWindSpeed(activity.pendingLabel);
                    }
                    activity.updatePressure(activity.lastPressure);
                    activity.updateSunState(activity.sunriseTime, activity.sunsetTime);
                    // Once the views are updated, another fetch starts for the same coordinates
                    // taken from the request.
                    activity.fetchOpenMeteo(latitude, longitude);
                    // "#" and "NaN" are skipped, "21.5" is saved as 21.5f, and any other
                    // unparsable text is dropped, leaving the stored temperature unchanged.
                    if (!"#".equals(activity.celsiusTemperature) && !"NaN".equals(activity.celsiusTemperature)) {
                        try {
                            float temperature = Float.parseFloat(activity.celsiusTemperature);
                            PreferenceStore.getInstance().setTemperature(temperature);
                        } catch (NumberFormatException unused) {
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Only arg is read here; the widget in value is not needed, so the three-argument
                // constructor works for this kind.
                Context context = (Context) this.arg;
                // Clears the loading flag for this context first, then refreshes widgets through
                // ViewBinder.
                BasicAppWidget.updateLoadingState(context, false);
                ViewBinder.refreshWidgets(context);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                ManualLocationActivity manualLocationActivity = (ManualLocationActivity) this.value;
                int i2 = ManualLocationActivity.DEFAULT_FLAG;
                LocationViewModel locationModel = manualLocationActivity.getViewModel();
                SavedLocation savedLocation = (SavedLocation) this.arg;
                // The getClass calls throw NullPointerException for a null view model or location,
                // before any saving is set up.
                locationModel.getClass();
                savedLocation.getClass();
                TypeToken typeToken = new UpdateSelectedPositionListType();
                // Saving is launched in the view model's scope on the background pool, with the
                // list type captured by the token (saver variant 2 selects the location).
                SavedLocationsSaver saver = new SavedLocationsSaver(2, typeToken.getType(), savedLocation, locationModel);
                // launch returns at once, so this body ends before the save runs; the save runs on
                // the IO dispatcher and is cancelled with the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(locationModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> saver.run((Continuation) continuation));
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                // Repeats the kind 0 steps exactly, including the fallback and the follow-up
                // fetch, so the two branches behave alike only while kept in step.
                WeatherRequest weatherRequest2 = (WeatherRequest) this.value;
                OpenMeteoResult openMeteo = (OpenMeteoResult) this.arg;
                MainActivity activity2 = weatherRequest2.activity;
                double latitude2 = weatherRequest2.latitude;
                double longitude2 = weatherRequest2.longitude;
                int i3 = MainActivity.DEFAULT_INDEX;
                if (openMeteo == null) {
                    Log.e("WeatherError", "OpenMeteo returned null \u2014 falling back to OWM");
                    activity2.loadOpenWeatherMapData();
                } else {
                    boolean isDaytime2 = openMeteo.isDay;
                    int weatherCode2 = openMeteo.weatherCode;
                    activity2.celsiusTemperature = String.valueOf(openMeteo.temperature);
                    activity2.outdoorTemperature = String.valueOf(openMeteo.feelsLike);
                    activity2.pendingAddress = String.valueOf(openMeteo.humidity);
                    activity2.lastPressure = openMeteo.pressure;
                    activity2.pendingLabel = String.valueOf(openMeteo.windSpeed);
                    activity2.sunriseTime = openMeteo.sunrise;
                    activity2.sunsetTime = openMeteo.sunset;
                    LruCache iconCache2 = WeatherIconLoader.iconCache;
                    activity2.weatherIconKey = WeatherIconLoader.buildIconCode(weatherCode2, !isDaytime2);
                    activity2.binding.weatherIconView.setIcon(WeatherIconLoader.buildIconCode(weatherCode2, !isDaytime2));
                    activity2.updateIndoorTemperature();
                    activity2.binding.humidityText.setText(activity2.pendingAddress);
                    if (!activity2.pendingLabel.isEmpty() && !activity2.pendingLabel.equals("0")) {
                        activity2.updateWindSpeed(activity2.pendingLabel);
                    }
                    activity2.updatePressure(activity2.lastPressure);
                    activity2.updateSunState(activity2.sunriseTime, activity2.sunsetTime);
                    activity2.fetchOpenMeteo(latitude2, longitude2);
                    if (!"#".equals(activity2.celsiusTemperature) && !"NaN".equals(activity2.celsiusTemperature)) {
                        try {
                            float temperature2 = Float.parseFloat(activity2.celsiusTemperature);
                            PreferenceStore.getInstance().setTemperature(temperature2);
                        } catch (NumberFormatException unused2) {
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Passes the captured Double to the handler as is; a null arg is passed through
                // the cast.
                ResultKt.throwOnFailure(obj);
                ((ResultHandler) this.value).invoke((Double) this.arg);
                return Unit.INSTANCE;
        }
    }
}
