/*
 * Static helpers for one Android app: applying the saved language and night mode from
 * PreferenceStore, Kotlin-style cast and arity checks that throw ClassCastException, thin wrappers
 * over kotlinx.coroutines builders, a wake lock shared by startWakefulService and
 * completeWakefulIntent under lock, key-event dispatch for platforms before API 28, and Play
 * Store, URL, network and temperature utilities. Several reflection lookups run once and are
 * cached in static flags and fields, so later calls reuse the first result even when that result
 * was a failure. The class is abstract with two font callbacks, so instances exist only as
 * subclasses.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.KeyEventDispatcher;

import com.google.android.gms.stats.WakeLock;
import com.lanbelor.interior.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.LockSupport;

import kotlin.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;
import kotlin.jvm.internal.markers.KMutableMap;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public abstract class AppUtils {
    /**
     * Created lazily by startWakefulService and released by completeWakefulIntent; both touch it
     * only while holding lock.
     */
    public static WakeLock wakeLock;
    public static final Object lock = new Object();

    /**
     * On API 29 and up the call goes straight through. Below that the same call is still tried
     * while wrapperAvailable is true; the first NoSuchMethodError clears the flag, so every later
     * call on that platform becomes a no-op instead of throwing again.
     */
    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
        } else if (wrapperAvailable) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError unused) {
                wrapperAvailable = false;
            }
        }
    }

    /**
     * Always throws. The message names the runtime class, or "null" for a null obj, e.g.
     * "java.util.ArrayList cannot be cast to kotlin.collections.MutableList".
     */
    public static void throwClassCast(Object obj, String kClassName) {
        String message = (obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + kClassName;
        ClassCastException classCastException = new ClassCastException(message);
        // The exception is handed to Assertions.sanitizeStackTrace with this class's name before
        // it is thrown.
        Assertions.sanitizeStackTrace(classCastException, AppUtils.class.getName());
        throw classCastException;
    }

    /**
     * Builds the locale from the saved language and COUNTRY_CODE_KEY (empty when unset): "pt" with
     * "BR" gives pt_BR, while "pt" with no country gives plain pt.
     */
    public static Context applyLocale(Context context) {
        String userLanguage = PreferenceStore.getInstance().getLanguageCode();
        String userCountry = PreferenceStore.getInstance().preferences.getString("COUNTRY_CODE_KEY", "");
        Locale locale = userCountry.isEmpty()
                ? new Locale(userLanguage)
                : new Locale(userLanguage, userCountry);

        // Sets the process-wide default, which currentLocale later reads back.
        Locale.setDefault(locale);

        // From API 25 a new context carrying a copied configuration is returned and the caller
        // must use it; the passed context's own resources are left alone.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        }

        // On API 24 and below the shared Resources configuration is changed in place, so the same
        // context is returned and already reflects the locale.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Gives the same locale as applyLocale but with no side effects, and a null or empty language
     * falls back to "en".
     */
    public static Locale getAppLocale() {
        String userLanguage = PreferenceStore.getInstance().getLanguageCode();
        String userCountry = PreferenceStore.getInstance().preferences.getString("COUNTRY_CODE_KEY", "");
        if (userLanguage == null || userLanguage.isEmpty()) {
            userLanguage = "en";
        }
        if (userCountry != null && !userCountry.isEmpty()) {
            return new Locale(userLanguage, userCountry);
        }
        return new Locale(userLanguage);
    }

    /**
     * Read-only Kotlin collections carry KMappedMarker without KMutableList; those are rejected
     * with ClassCastException, while plain Java lists and Kotlin mutable lists come back
     * unchanged.
     */
    public static List asMutableList(List list) {
        if (list instanceof KMappedMarker && !(list instanceof KMutableList)) {
            throwClassCast(list, "kotlin.collections.MutableList");
            // Not reached, since throwClassCast always throws; the throw tells the compiler this
            // path ends.
            throw null;
        }
        try {
            return list;
        } catch (ClassCastException e) {
            Assertions.sanitizeStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    /**
     * Same rule as asMutableList, with KMutableMap as the mutable marker.
     */
    public static Map asMutableMap(Map map) {
        if (map instanceof KMappedMarker && !(map instanceof KMutableMap)) {
            throwClassCast(map, "kotlin.collections.MutableMap");
            throw null;
        }
        try {
            return map;
        } catch (ClassCastException e) {
            Assertions.sanitizeStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    /**
     * Bit 0 of i means no context was passed, so an empty context is used. start is fixed to
     * DEFAULT here, so the coroutine is started at once (kotlinx.coroutines' async).
     */
    public static Deferred async(CoroutineScope coroutineScope, CoroutineContext context, Function2 block, int i) {
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.async(coroutineScope, context, CoroutineStart.DEFAULT, block);
    }

    /**
     * A null obj passes without any check.
     */
    public static void checkFunctionArity(int i, Object obj) {
        if (obj != null && !isFunctionOfArity(i, obj)) {
            throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
            throw null;
        }
    }

    /**
     * FunctionBase is asked first because it reports its own arity; otherwise the Function0 to
     * Function6 interfaces are tried in order, and anything else counts as -1, so it never
     * matches. A lambda implementing only Function2 gives true for arity 2 and false for 3; a
     * non-Function object is always false.
     */
    public static boolean isFunctionOfArity(int arity, Object obj) {
        return obj instanceof Function && (
                obj instanceof FunctionBase ? ((FunctionBase) obj).getArity() :
                        obj instanceof Function0 ? 0 :
                                obj instanceof Function1 ? 1 :
                                        obj instanceof Function2 ? 2 :
                                                obj instanceof Function3 ? 3 :
                                                        obj instanceof Function4 ? 4 :
                                                                obj instanceof Function5 ? 5 :
                                                                        obj instanceof Function6 ? 6 : -1
        ) == arity;
    }

    /**
     * Releases only for intents that startWakefulService marked; the extra is cleared first, so
     * calling this twice on one intent releases once.
     */
    public static void completeWakefulIntent(Intent intent) {
        synchronized (lock) {
            if (wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakeLock.release();
            }
        }
    }
    /**
     * Shared by suppressLayout; once false it stays false for the life of the process.
     */
    public static boolean wrapperAvailable = true;
    /**
     * Returns false for a null handler, and from API 28 leaves everything to handler. On older
     * platforms Activities and Dialogs are walked by hand: a pre-check (the action bar menu key,
     * or the dialog's key listener), then the window, then the decor view's pre-hierarchy step,
     * and last KeyEvent.dispatch with the callback as receiver. Any other callback tries the
     * view's pre-hierarchy step and then the handler. The first step that returns true ends the
     * chain.
     */
    public static boolean dispatchKeyEvent(KeyEventDispatcher.Component handler, View view, Window.Callback callback, KeyEvent keyEvent) {
        // This starting value is overwritten on every path that reads it.
        boolean shouldConsume = true;

        if (handler == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return handler.superDispatchKeyEvent(keyEvent);
        }

        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // Called before any handling, so the Activity hears about every key event that takes
            // this path.
            activity.onUserInteraction();
            Window window = activity.getWindow();

            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                // Only the menu key is offered to the action bar, and only when the window has the
                // action bar feature.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null
                        && getOnMenuKeyEventForActionBar(actionBar, keyEvent)) {
                    shouldConsume = true;
                } else {
                    shouldConsume = false;
                }
            } else {
                shouldConsume = false;
            }

            if (shouldConsume || window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }

            View decorView = window.getDecorView();
            if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) return true;

            KeyEvent.DispatcherState state = decorView != null ? decorView.getKeyDispatcherState() : null;
            // The decor view's dispatcher state carries key-down tracking into this dispatch; with
            // no decor view null is passed.
            return keyEvent.dispatch(activity, state, activity);
        }

        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;

            DialogInterface.OnKeyListener onKeyListener = null;

            // The field lookup runs once; on failure onKeyListenerField stays null and the
            // listener step is skipped from then on.
            if (!onKeyListenerLookedUp) {
                try {
                    Field field = Dialog.class.getDeclaredField("mOnKeyListener");
                    field.setAccessible(true);
                    onKeyListenerField = field;
                } catch (NoSuchFieldException e) {
                }
                onKeyListenerLookedUp = true;
            }

            if (onKeyListenerField != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) onKeyListenerField.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }

            // The dialog's own key listener gets the key before its window does.
            if (onKeyListener != null && onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }

            Window window = dialog.getWindow();

            if (window.superDispatchKeyEvent(keyEvent)) return true;

            View decorView = window.getDecorView();
            if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) return true;

            KeyEvent.DispatcherState state = decorView != null ? decorView.getKeyDispatcherState() : null;
            return keyEvent.dispatch(dialog, state, dialog);
        }

        // && binds tighter than ||, so the view is tried first only when non-null, and the handler
        // runs when that step is skipped or returns false.
        return view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, keyEvent) || handler.superDispatchKeyEvent(keyEvent);
    }

    /**
     * Cache flags and results for the two reflection lookups in dispatchKeyEvent; a flag marks its
     * lookup as done even when nothing was found.
     */
    public static boolean onMenuKeyEventLookedUp;
    public static Method onMenuKeyEventMethod;
    public static boolean onKeyListenerLookedUp;
    public static Field onKeyListenerField;

    /**
     * Looks up a public onMenuKeyEvent(KeyEvent) on the first ActionBar's runtime class and reuses
     * that Method for all later calls. A missing method, a null result or an invocation failure
     * all give false.
     */
    private static boolean getOnMenuKeyEventForActionBar(ActionBar actionBar, KeyEvent keyEvent) {
        Boolean result = null;
        if (!onMenuKeyEventLookedUp) {
            Method method = null;
            try {
                method = actionBar.getClass()
                        .getMethod("onMenuKeyEvent", KeyEvent.class);
            } catch (NoSuchMethodException ignored) {
            }

            onMenuKeyEventMethod = method;
            onMenuKeyEventLookedUp = true;
        }


        if (onMenuKeyEventMethod != null) {
            try {
                Object invoke = onMenuKeyEventMethod.invoke(actionBar, keyEvent);
                if (invoke != null) {
                    // Unboxes the Boolean the reflected method returned.
                    result = (boolean) invoke;
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                result = false;
            }
        }

        if (result != null) {
            return result;
        } else {
            return false;
        }
    }
    public static Boolean cachedFlagAlias;
    public static Boolean cachedFlag = cachedFlagAlias = Boolean.FALSE;

    /**
     * No flags are added; if no app handles the URL, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Blocks the calling thread until the block has finished; any failure is rethrown. Pointed at
     * kotlinx's public runBlocking, which does the same (its own copy stands in AppUtilsLibrary.java).
     */
    public static void runBlocking(Function2 block) {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (Throwable error) {
            // sneakyThrow never returns; the throw only satisfies the compiler. The original
            // throwable, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(error);
        }
    }

    /**
     * Marks the intent and starts the service, holding the wake lock for up to 60 seconds so the
     * device stays awake until completeWakefulIntent releases it.
     */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (lock) {
            // The lock is made once and is reference counted, so each acquire needs its own
            // release.
            if (wakeLock == null) {
                WakeLock wakeLock2 = new WakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock = wakeLock2;
                wakeLock2.setReferenceCounted(true);
            }
            boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            ComponentName startService = context.startService(intent);
            // A null result means no service matched; nothing is acquired then, though the intent
            // keeps the extra set to true.
            if (startService == null) {
                return null;
            }
            // An intent that already carried the mark is not counted again, so resending it does
            // not stack acquires.
            if (!booleanExtra) {
                wakeLock.acquire(60000L);
            }
            return startService;
        }
    }

    /**
     * Shows the messages layout in a Dialog with the NewDialog style; tapping the okay view
     * dismisses it.
     */
    public static void showMessageDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = activity.getLayoutInflater()
                .inflate(R.layout.custom_layout_messages_dialogue, null);

        TextView textView = view.findViewById(R.id.okay);

        builder.setView(view);

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(view);
        // Only outside touches are ignored; the dialog otherwise stays cancelable, e.g. by the
        // Back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        textView.setOnClickListener(v -> {
            dialog.dismiss();

        });
    }

    /**
     * Saved code 0, also the default when unset, follows the system; 1 forces night and 2 forces
     * day. Any other value leaves the current mode in place.
     */
    public static void applyThemeMode() {
        int themeMode = PreferenceStore.getInstance().preferences.getInt("THEME_MODE_CODE_KEY", 0);
        if (themeMode == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (themeMode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (themeMode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        boolean isApp = false;
        Iterator<ResolveInfo> it = activities.iterator();
        while (true) {
            if (it.hasNext()) {
                ResolveInfo next = it.next();
                if (next.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ComponentName componentName = new ComponentName(next.activityInfo.applicationInfo.packageName, next.activityInfo.name);
                    // NEW_TASK lets a non-Activity context start the store activity; the other two
                    // flags act on an existing store task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                    isApp = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (!isApp) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Runs the block in the merged context and resumes the caller with its result. Pointed at
     * kotlinx's public withContext, which does the same (its own copy stands in AppUtilsLibrary.java).
     */
    public static final Object withContext(CoroutineContext coroutineContext, Function2 coroutineInvoker, Continuation continuation) {
        return BuildersKt.withContext(coroutineContext, coroutineInvoker, continuation);
    }

    /**
     * Returns the nested bundle stored under str. A missing key or a value of another type goes to
     * ApiCompatHelper.throwIllegalArgument with the key in the message.
     */
    public static final Bundle getSavedStateBundle(Bundle bundle, String str) {
        Bundle bundle2 = bundle.getBundle(str);
        if (bundle2 != null) {
            return bundle2;
        }
        ApiCompatHelper.throwIllegalArgument("No valid saved state was found for the key '" + str + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
        return null;
    }

    /**
     * True only when the connectivity service exists, there is an active network and its
     * capabilities can be read; which capabilities it has is not examined.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null && connectivityManager.getActiveNetwork() != null
                && connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) != null;
    }

    /**
     * Kelvin to Fahrenheit with the offset given as a float literal: 300 K gives (300 -
     * 273.14999389648) * 9 / 5 + 32, about 80.33001.
     */
    public static double toFahrenheit(double d) {
        return ((d - 273.14999389648f) * 9 / 5) + 32;
    }

    /**
     * Bit 0 of i selects an empty context and bit 1 the DEFAULT start mode (kotlinx.coroutines'
     * launch).
     */
    public static Job launch(CoroutineScope coroutineScope, CoroutineContext context, CoroutineStart start, Function2 block, int i) {
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(coroutineScope, context, start, block);
    }

    /**
     * Reads the platform's emoji consistency set by reflection, so it also runs where that class
     * does not exist. Any Throwable, a null result, or even one element that is not an int[] gives
     * an empty set.
     */
    public static Set<int[]> loadEmojiConsistencySet() {
        try {
            Class<?> clazz = Class.forName("android.text.EmojiConsistency");

            Method method = clazz.getMethod("getEmojiConsistencySet");

            Object result = method.invoke(null);
            if (result != null) {
                Set<Object> set = (Set<Object>) result;

                boolean hasInvalidElement = set.stream()
                        .anyMatch(o -> !(o instanceof int[]));

                if (!hasInvalidElement) {
                    return (Set<int[]>) (Set<?>) set;
                }
            }
        } catch (Throwable ignored) {
        }

        return Collections.emptySet();
    }

    /**
     * Font-loading callbacks; an instance exists only as a subclass, which supplies both.
     */
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    // Callers from another version name these applySavedLocale, launchCoroutine and
    // launchCoroutineWithOptions.
    public static Context applySavedLocale(Context context) {
        return applyLocale(context);
    }

    public static Deferred launchCoroutine(CoroutineScope coroutineScope, CoroutineContext context, Function2 block, int i) {
        return async(coroutineScope, context, block, i);
    }

    public static Job launchCoroutineWithOptions(CoroutineScope coroutineScope, CoroutineContext context, CoroutineStart start, Function2 block, int i) {
        return launch(coroutineScope, context, start, block, i);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The locale the app's resources currently resolve in (the saved language once applied). */
    public static Locale currentLocale() {
        return Locale.getDefault();
    }

    /** Kelvin to Fahrenheit: 300 K gives 80.33. */
    public static double kelvinToFahrenheit(double kelvin) {
        return (kelvin - 273.15d) * 9.0d / 5.0d + 32.0d;
    }
}
