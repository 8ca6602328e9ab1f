package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.LruCache;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.location.LocationViewModel$updateSelectedPosition$listType$1;
import com.lanbelor.interior.location.ManualLocationActivity;
import com.lanbelor.interior.widgets.BasicAppWidget;

import java.util.Arrays;

/**
 * Suspend lambda whose body is selected by {@code kind}.
 */
public final class WeatherUpdateTask extends SuspendBody implements CoroutineInvoker {
    /**
     * Set by the constructor for some kinds, or by create from its first argument for kinds 2, 3,
     * 5 and 9.
     */
    public Object value;
    public final Object arg;
    public final int kind;

    public WeatherUpdateTask(Object obj, Continuation2 continuation, int kind2) {
        // Arity 2 matches the two parameters of invoke.
        super(2, continuation);
        this.kind = kind2;
        this.arg = obj;
    }

    public WeatherUpdateTask(Object obj, Object obj2, Continuation2 continuation, int kind2) {
        super(2, continuation);
        this.kind = kind2;
        this.value = obj;
        this.arg = obj2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        Continuation2 continuation2;
        switch (this.kind) {
            case 0:
                continuation2 = new WeatherUpdateTask((WeatherRequest) this.value, (CurrentWeather2) this.arg, continuation, 0);
                break;
            case 1:
                continuation2 = new WeatherUpdateTask((BasicAppWidget) this.value, (Context) this.arg, continuation, 1);
                break;
            case 2:
                continuation2 = new WeatherUpdateTask((CounterValue) this.arg, continuation, 2);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;
            case 3:
                continuation2 = new WeatherUpdateTask((LifecycleObserverHolder) this.arg, continuation, 3);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;
            case 4:
                continuation2 = new WeatherUpdateTask((ManualLocationActivity) this.value, (SavedLocation) this.arg, continuation, 4);
                break;
            case 5:
                continuation2 = new WeatherUpdateTask((EmissionSource) this.arg, continuation, 5);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;
            case 6:
                continuation2 = new WeatherUpdateTask((WeatherRequest) this.value, (OpenMeteoResult) this.arg, continuation, 6);
                break;
            case 7:
                continuation2 = new WeatherUpdateTask((ResultHandler) this.value, (Double) this.arg, continuation, 7);
                break;
            case 8:
                continuation2 = new WeatherUpdateTask((PromotionDialogFragment) this.value, (CountdownViews) this.arg, continuation, 8);
                break;
            default:
                continuation2 = new WeatherUpdateTask((String) this.arg, continuation, 9);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;
        }
        return continuation2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue done = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            case 1:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            case 2:
                return ((WeatherUpdateTask) this.create((CounterValue) p1, (Continuation2) p2)).invokeSuspend(done);
            case 3:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            case 4:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            case 5:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                throw null;
            case 6:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            case 7:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            case 8:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            default:
                ((WeatherUpdateTask) this.create((StringRouter) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultChecks.checkResult(obj);
                WeatherRequest weatherRequest = (WeatherRequest) this.value;
                CurrentWeather2 current = (CurrentWeather2) this.arg;
                MainActivity activity = weatherRequest.activity;
                double latitude = weatherRequest.latitude;
                double longitude = weatherRequest.longitude;
                int i = MainActivity.DEFAULT_INDEX;
                // A null WeatherKit result switches to the OpenWeatherMap loader and leaves the
                // activity's stored fields as they were.
                if (current == null) {
                    Log.e("WeatherError", "Apple WeatherKit returned null \u2014 falling back to OWM");
                    activity.loadOpenWeatherMapData();
                } else {
                    boolean isNightTime = current.isNight;
                    int weatherCode = current.weatherCode;
                    // Fields are stored on the activity first, because the update calls below are
                    // passed those stored values.
                    activity.celsiusTemperature = String.valueOf(current.temperature);
                    activity.outdoorTemperature = String.valueOf(current.outdoorTemperature);
                    activity.pendingAddress = String.valueOf(current.address);
                    activity.lastPressure = current.pressure;
                    activity.pendingLabel = String.valueOf(current.label);
                    activity.sunriseTime = current.sunrise;
                    activity.sunsetTime = current.sunset;
                    LruCache iconCache = WeatherIconLoader.iconCache;
                    // The second argument is a daytime flag, hence the negation of isNight.
                    activity.weatherIconKey = WeatherIconLoader.buildIconCode(weatherCode, !isNightTime);
                    activity.binding.weatherIcon.setIcon(WeatherIconLoader.buildIconCode(weatherCode, !isNightTime));
                    activity.updateIndoorTemperature();
                    activity.binding.addressLabel.setText(activity.pendingAddress);
                    // Empty text or "0" leaves the wind speed display unchanged.
                    if (!activity.pendingLabel.isEmpty() && !activity.pendingLabel.equals("0")) {
                        activity.updateWindSpeed(activity.pendingLabel);
                    }
                    activity.updatePressure(activity.lastPressure);
                    activity.updateSunState(activity.sunriseTime, activity.sunsetTime);
                    activity.fetchOpenMeteo(latitude, longitude);
                    // The NaN check is needed because Float.parseFloat accepts "NaN", which would
                    // otherwise be saved. Other non-numeric text throws and is ignored, keeping
                    // the previously saved temperature.
                    if (!"#".equals(activity.celsiusTemperature) && !"NaN".equals(activity.celsiusTemperature)) {
                        try {
                            float temperature = Float.parseFloat(activity.celsiusTemperature);
                            PreferencesHolder.forActivity(activity).setTemperature(temperature);
                        } catch (NumberFormatException unused) {
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                ResultChecks.checkResult(obj);
                Context context = (Context) this.arg;
                BasicAppWidget.updateLoadingState(context, false);
                ViewBinder.refresh(context);
                return UnitValue.INSTANCE;
            case 2:
                ResultChecks.checkResult(obj);
                CounterValue counterValue = (CounterValue) this.value;
                // True only for a CounterSubValue at or below arg's level; any other CounterValue
                // gives false.
                return counterValue instanceof CounterSubValue && counterValue.level <= ((CounterValue) this.arg).level;
            case 3:
                ResultChecks.checkResult(obj);
                ScopeHolder scopeHolder = (ScopeHolder) this.value;
                LifecycleObserverHolder holder = (LifecycleObserverHolder) this.arg;
                LifecycleHandle lifecycle = holder.lifecycle;
                // Enum order decides: a state declared at or after INITIALIZED attaches the
                // holder. An earlier state cancels the scope's job, and a scope without a job is
                // left alone.
                if (((LifecycleTracker) lifecycle).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.attach(holder);
                } else {
                    CancelHandle cancelHandle = (CancelHandle) scopeHolder.context().lookup(JobKey.KEY);
                    if (cancelHandle != null) {
                        cancelHandle.cancel(null);
                    }
                }
                return UnitValue.INSTANCE;
            case 4:
                ResultChecks.checkResult(obj);
                ManualLocationActivity manualLocationActivity = (ManualLocationActivity) this.value;
                int i2 = ManualLocationActivity.DEFAULT_FLAG;
                LocationModel locationModel = manualLocationActivity.getViewModel();
                SavedLocation savedLocation = (SavedLocation) this.arg;
                // These getClass calls throw NullPointerException on a null model or location
                // before anything is launched.
                locationModel.getClass();
                savedLocation.getClass();
                TypeToken typeToken = new LocationViewModel$updateSelectedPosition$listType$1();
                ModelScope modelScope = InsetsHelper.scopeOf(locationModel);
                DispatcherBase dispatcher = DispatcherProvider.shared;
                // Saving is launched in the view model's scope on the background pool, with the
                // list type captured by the token.
                CoroutineBuilders.launchCoroutineWithOptions(modelScope, DispatcherPool.background, null, new SavedLocationsSaver(null, locationModel, savedLocation, typeToken.b), 2);
                return UnitValue.INSTANCE;
            case 5:
                ResultChecks.checkResult(obj);
                ScopeHolder scopeHolder2 = (ScopeHolder) this.value;
                throw null;
            case 6:
                ResultChecks.checkResult(obj);
                WeatherRequest weatherRequest2 = (WeatherRequest) this.value;
                OpenMeteoResult openMeteo = (OpenMeteoResult) this.arg;
                MainActivity activity2 = weatherRequest2.activity;
                double latitude2 = weatherRequest2.latitude;
                double longitude2 = weatherRequest2.longitude;
                int i3 = MainActivity.DEFAULT_INDEX;
                // Same handling as kind 0, but for an Open-Meteo result; null also falls back to
                // OpenWeatherMap.
                if (openMeteo == null) {
                    Log.e("WeatherError", "OpenMeteo returned null \u2014 falling back to OWM");
                    activity2.loadOpenWeatherMapData();
                } else {
                    boolean isNightTime2 = openMeteo.isNight;
                    int weatherCode2 = openMeteo.weatherCode;
                    activity2.celsiusTemperature = String.valueOf(openMeteo.temperature);
                    activity2.outdoorTemperature = String.valueOf(openMeteo.outdoorTemperature);
                    activity2.pendingAddress = String.valueOf(openMeteo.address);
                    activity2.lastPressure = openMeteo.pressure;
                    activity2.pendingLabel = String.valueOf(openMeteo.label);
                    activity2.sunriseTime = openMeteo.sunrise;
                    activity2.sunsetTime = openMeteo.sunset;
                    LruCache iconCache2 = WeatherIconLoader.iconCache;
                    activity2.weatherIconKey = WeatherIconLoader.buildIconCode(weatherCode2, !isNightTime2);
                    activity2.binding.weatherIcon.setIcon(WeatherIconLoader.buildIconCode(weatherCode2, !isNightTime2));
                    activity2.updateIndoorTemperature();
                    activity2.binding.addressLabel.setText(activity2.pendingAddress);
                    if (!activity2.pendingLabel.isEmpty() && !activity2.pendingLabel.equals("0")) {
                        activity2.updateWindSpeed(activity2.pendingLabel);
                    }
                    activity2.updatePressure(activity2.lastPressure);
                    activity2.updateSunState(activity2.sunriseTime, activity2.sunsetTime);
                    activity2.fetchOpenMeteo(latitude2, longitude2);
                    if (!"#".equals(activity2.celsiusTemperature) && !"NaN".equals(activity2.celsiusTemperature)) {
                        try {
                            float temperature2 = Float.parseFloat(activity2.celsiusTemperature);
                            PreferencesHolder.forActivity(activity2).setTemperature(temperature2);
                        } catch (NumberFormatException unused2) {
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 7:
                ResultChecks.checkResult(obj);
                ((ResultHandler) this.value).invoke((Double) this.arg);
                return UnitValue.INSTANCE;
            case 8:
                ResultChecks.checkResult(obj);
                long remaining = ((PromotionDialogFragment) this.value).remainingMillis;
                CountdownViews countdownViews = (CountdownViews) this.arg;
                // Example: 125000 ms gives 2 minutes and 5 seconds, shown "02" and "05". Minutes
                // are not capped, so 6000000 ms shows "100". A negative remainder such as -1500 ms
                // shows "00" and "-1".
                long minutes = remaining / 60000;
                long seconds = (remaining / 1000) % 60;
                TextView textView = (TextView) countdownViews.minutesView;
                String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
                textView.setText(format);
                TextView textView2 = (TextView) countdownViews.secondsView;
                String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
                textView2.setText(format2);
                return UnitValue.INSTANCE;
            default:
                ResultChecks.checkResult(obj);
                StringRouter stringRouter = (StringRouter) this.value;
                ActionTarget actionTarget = Actions.primary;
                String value = (String) this.arg;
                // A null router or action target throws NullPointerException here; value itself is
                // not checked.
                stringRouter.getClass();
                actionTarget.getClass();
                stringRouter.route(actionTarget, value);
                return UnitValue.INSTANCE;
        }
    }
}
