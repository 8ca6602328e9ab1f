package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.google.android.gms.stats.WakeLock;
import com.lanbelor.interior.R;
import com.lanbelor.interior.LanbeLorApp;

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

/**
 * Helper collection; the static fields below are shared across all callers and are not otherwise
 * synchronized except where a method locks on lock.
 */
public abstract class AppUtils {
    public static WakeLock wakeLock;
    public static final Object lock = new Object();

    /**
     * SDK 29 and up calls the helper directly. Below that it is tried once per process: the first
     * NoSuchMethodError clears wrapperAvailable so later calls do nothing.
     */
    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupLayoutHelper.suppressLayout(viewGroup, suppress);
        } else if (wrapperAvailable) {
            try {
                ViewGroupLayoutHelper.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError unused) {
                wrapperAvailable = false;
            }
        }
    }

    /**
     * Always throws. The message reads like "java.util.ArrayList cannot be cast to
     * kotlin.collections.MutableList", or "null cannot be cast to ..." for a null object.
     */
    public static void throwClassCast(Object obj, String kClassName) {
        String message = (obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + kClassName;
        ClassCastException classCastException = new ClassCastException(message);
        Assertions.sanitizeStackTrace(classCastException, AppUtils.class.getName());
        throw classCastException;
    }

    /**
     * Sets the JVM default locale as a side effect. On SDK 25 and up a new configured context is
     * returned and the given context's resources are left alone. Below that the shared Resources
     * configuration is changed in place and the same context comes back, so callers must use the
     * return value either way.
     */
    public static Context applyLocale(Context context) {
        LanbeLorApp app = LanbeLorApp.instance;
        String userLanguage = PreferenceStore.getInstance().getLanguageCode();
        String userCountry = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("COUNTRY_CODE_KEY", "");
        // An empty stored country gives a language-only locale. Unlike getAppLocale, an empty
        // language is not replaced here.
        Locale locale = userCountry.isEmpty()
                ? new Locale(userLanguage)
                : new Locale(userLanguage, userCountry);

        Locale.setDefault(locale);

        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Read-only counterpart of applyLocale: changes no defaults. A null or empty language becomes
     * "en", and the country is added only when non-empty.
     */
    public static Locale getAppLocale() {
        LanbeLorApp app = LanbeLorApp.instance;
        String userLanguage = PreferenceStore.getInstance().getLanguageCode();
        String userCountry = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("COUNTRY_CODE_KEY", "");
        if (userLanguage == null || userLanguage.isEmpty()) {
            userLanguage = "en";
        }
        if (userCountry != null && !userCountry.isEmpty()) {
            return new Locale(userLanguage, userCountry);
        }
        return new Locale(userLanguage);
    }

    /**
     * Rejects lists that are read-only instances without the mutable marker. Anything else is
     * returned as the same instance.
     */
    public static List asMutableList(List list) {
        if (list instanceof ReadOnlyIterator && !(list instanceof MutableListMarker)) {
            // throwClassCast always throws; the throw null only satisfies the compiler's flow
            // analysis.
            throwClassCast(list, "kotlin.collections.MutableList");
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
     * Same rule as asMutableList, applied to maps.
     */
    public static Map asMutableMap(Map map) {
        if (map instanceof ReadOnlyIterator && !(map instanceof MutableMapMarker)) {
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
     * DEFAULT here, so the eager DeferredTask is always built and started immediately.
     */
    public static DeferredTask async(CoroutineScope coroutineScope, CoroutineContextElement context, CoroutineInvoker block, int i) {
        if ((i & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        StartMode start = StartMode.DEFAULT;
        CoroutineContextElement newContext = CoroutineContexts.newCoroutineContext(coroutineScope, context);
        DeferredTask coroutine = start == StartMode.LAZY ? new LazyDeferredTask(newContext, block) : new DeferredTask(newContext, true);
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * A null obj always passes; only a non-null object of the wrong arity throws.
     */
    public static void checkFunctionArity(int i, Object obj) {
        if (obj != null && !isFunctionOfArity(i, obj)) {
            throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
            throw null;
        }
    }

    /**
     * The object must be a Supplier. A FunctionWithArity reports its own arity, and that check
     * comes first so it wins over the interface mapping. Unknown types give -1, which never equals
     * a non-negative arity.
     */
    public static boolean isFunctionOfArity(int arity, Object obj) {
        return obj instanceof Supplier && (
                obj instanceof FunctionWithArity ? ((FunctionWithArity) obj).getArity() :
                        obj instanceof ResultSupplier ? 0 :
                                obj instanceof ResultCallback ? 1 :
                                        obj instanceof CoroutineInvoker ? 2 :
                                                obj instanceof TriFunction ? 3 :
                                                        obj instanceof QuadFunction ? 4 :
                                                                obj instanceof HexaFunction ? 6 : -1
        ) == arity;
    }

    /**
     * Releases at most once per intent. The flag is cleared before release, so a second call with
     * the same intent finds it false and does nothing. Shares lock with the two wakeful starters
     * so acquire and release stay paired.
     */
    public static void completeWakefulIntent(Intent intent) {
        synchronized (lock) {
            if (wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakeLock.release();
            }
        }
    }
    public static boolean wrapperAvailable = true;
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap viewMap = ViewKeyCompat.viewMap;

        // Only below SDK 28. On newer versions this always returns false.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList viewsWithListeners = KeyEventManager.viewsWithListeners;

            // Retrieve or create the key event manager stored on this view
            KeyEventManager manager = (KeyEventManager) view.getTag(R.id.tag_unhandled_key_event_manager);
            Reference targetReference = null;
            if (manager == null) {
                manager = new KeyEventManager();
                manager.viewsContainingListeners = null;
                manager.capturedKeys = null;
                manager.lastDispatchedEvent = null;
                view.setTag(R.id.tag_unhandled_key_event_manager, manager);
            }

            Reference priorReference = manager.lastDispatchedEvent;

            // If we have not already dispatched this event
            if (priorReference == null || priorReference.get() != keyEvent) {
                manager.lastDispatchedEvent = new WeakReference<>(keyEvent);

                if (manager.capturedKeys == null) {
                    manager.capturedKeys = new SparseArray<>();
                }

                SparseArray sparseArray = manager.capturedKeys;

                // For action 1 the entry for this key code is taken and removed from capturedKeys.
                // For other actions it is only looked up and stays in place.
                if (keyEvent.getAction() == 1) {
                    int index = sparseArray.indexOfKey(keyEvent.getKeyCode());
                    if (index >= 0) {
                        targetReference = (WeakReference) sparseArray.valueAt(index);
                        sparseArray.removeAt(index);
                    }
                }

                if (targetReference == null) {
                    targetReference = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
                }

                if (targetReference != null) {
                    View targetView = (View) targetReference.get();
                    if (targetView != null && targetView.isAttachedToWindow()) {
                        ArrayList tag = (ArrayList) targetView.getTag(R.id.tag_unhandled_key_listeners);
                        if (tag != null) {
                            int last = tag.size() - 1;
                            if (last >= 0) {
                                ErrorHelper.unreachable();
                                return false;
                            }
                        }
                    }
                    // Returns true whenever a captured reference exists, even if its view has been
                    // collected or detached.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A null handler gives false. From SDK 28 on, the handler does all the work. Older versions
     * replay the platform order: Activity, then Dialog, then a plain view.
     */
    public static boolean dispatchKeyEvent(KeyEventHandler handler, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean shouldConsume = true;

        if (handler == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return handler.handleKeyEvent(keyEvent);
        }

        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // User interaction is reported before any dispatch, matching what the Activity's own
            // dispatch does.
            activity.onUserInteraction();
            Window window = activity.getWindow();

            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // Only the menu key, and only with an action bar present, is offered to the action
                // bar. Every other path leaves shouldConsume false.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null
                        && getOnMenuKeyEventForActionBar(actionBar, keyEvent)) {
                    shouldConsume = true;
                } else {
                    shouldConsume = false;
                }
            } else {
                shouldConsume = false;
            }

            // After the window, the unhandled-key path gets the event, and then KeyEvent.dispatch
            // with the activity as receiver.
            if (shouldConsume || window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }

            View decorView = window.getDecorView();
            if (ViewKeyCompat.dispatchBeforeHierarchy(decorView, keyEvent)) return true;

            KeyEvent.DispatcherState state = decorView != null ? decorView.getKeyDispatcherState() : null;
            return keyEvent.dispatch(activity, state, activity);
        }

        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;

            DialogInterface.OnKeyListener onKeyListener = null;

            // The reflective lookup runs once. The looked-up flag is set even when the field is
            // absent, so a failed lookup is never retried and the listener stays null.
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

            // A dialog's own key listener sees the event before its window does.
            if (onKeyListener != null && onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }

            Window window = dialog.getWindow();

            if (window.superDispatchKeyEvent(keyEvent)) return true;

            View decorView = window.getDecorView();
            if (ViewKeyCompat.dispatchBeforeHierarchy(decorView, keyEvent)) return true;

            KeyEvent.DispatcherState state = decorView != null ? decorView.getKeyDispatcherState() : null;
            return keyEvent.dispatch(dialog, state, dialog);
        }

        // Without an Activity or Dialog, the view's pre-hierarchy dispatch runs first; the handler
        // runs only if that returns false or the view is null.
        return view != null && ViewKeyCompat.dispatchBeforeHierarchy(view, keyEvent) || handler.handleKeyEvent(keyEvent);
    }

    public static boolean onMenuKeyEventLookedUp;
    public static Method onMenuKeyEventMethod;
    public static boolean onKeyListenerLookedUp;
    public static Field onKeyListenerField;

    /**
     * The method is resolved once, against the class of the first ActionBar passed in, and reused
     * for every later action bar. A missing method, a null return or an invocation failure all
     * give false.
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
     * When bit 8 of flags is set, one is taken off length before padding is checked. Example:
     * length 10, flags 8, padding 4 gives 5. Padding larger than the remaining length goes to
     * ErrorHelper.fail.
     */
    public static int lengthWithoutPadding(int length, int flags, int padding) {
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        ErrorHelper.fail("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
        return 0;
    }

    /**
     * The URL is parsed as given; no scheme is added.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Reads through a duplicate so the mapped buffer's own position is left alone; the duplicate's
     * byte order is set explicitly.
     */
    public static MetadataTable readMetadata(MappedByteBuffer mappedByteBuffer) {
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        // The table count is read as an unsigned 16-bit value after skipping 4 header bytes. More
        // than 100 tables is treated as unreadable.
        int tableCount = duplicate.getShort() & 0xffff;
        if (tableCount <= 100) {
            ((Buffer) duplicate).position(duplicate.position() + 6);
            long metaOffset = -1;
            for (int index = 0; index < tableCount; index++) {
                int tag = duplicate.getInt();
                ((Buffer) duplicate).position(duplicate.position() + 4);
                long offset = duplicate.getInt() & 0xffffffffL;
                ((Buffer) duplicate).position(duplicate.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
            }
            if (metaOffset != -1) {
                // skip can be negative, which moves the position backwards to the table start.
                int skip = (int) (metaOffset - duplicate.position());
                ((Buffer) duplicate).position(duplicate.position() + skip);
                ((Buffer) duplicate).position(duplicate.position() + 12);
                long entryCount = duplicate.getInt() & 0xffffffffL;
                // Each entry is 12 bytes: tag, data offset relative to the table start, and a
                // length that is read and discarded.
                for (int i = 0; i < entryCount; i++) {
                    int tag = duplicate.getInt();
                    long dataOffset = duplicate.getInt() & 0xffffffffL;
                    duplicate.getInt();
                    // 'Emji' or 'emji' entry tag
                    if (1164798569 == tag || 1701669481 == tag) {
                        ((Buffer) duplicate).position((int) (dataOffset + metaOffset));
                        MetadataTable table = new MetadataTable();
                        // The entry data is little-endian, unlike the big-endian directory. Its
                        // first int is an offset from the current position to the root table.
                        duplicate.order(ByteOrder.LITTLE_ENDIAN);
                        int rootOffset = duplicate.getInt(duplicate.position());
                        int tablePosition = duplicate.position() + rootOffset;
                        table.buffer = duplicate;
                        table.offset = tablePosition;
                        // The vtable lies before the table by the signed int stored at the table
                        // start. Example: table at 200 holding 20 gives vtableStart 180.
                        table.vtableStart = tablePosition - duplicate.getInt(tablePosition);
                        table.vtableSize = ((ByteBuffer) table.buffer).getShort(table.vtableStart);
                        return table;
                    }
                }
            }
            ErrorHelper.fail("Cannot read metadata.");
            return null;
        }
        ErrorHelper.fail("Cannot read metadata.");
        return null;
    }

    /**
     * Turns a FailedState into a failure result carrying its cause; any other state is returned
     * unchanged.
     */
    public static final Object recoverResult(Object state) {
        return state instanceof FailedState ? ResultHelper.createFailure(((FailedState) state).cause) : state;
    }

    /**
     * Blocks the calling thread until the coroutine leaves its incomplete state. Any failure is
     * rethrown unchecked through sneakyThrow.
     */
    public static void runBlocking(CoroutineInvoker block) {
        try {
            Thread currentThread = Thread.currentThread();
            InterceptorKey key = InterceptorKey.INSTANCE;

            TaskLoop eventLoop = LoopHolder.currentLoop();
            CoroutineContextElement contextElement =
                    CoroutineContexts.foldCopies(EmptyContext.INSTANCE, eventLoop, true);

            // The default dispatcher is added only when the context has no interceptor and is not
            // already the default.
            CoroutineContextElement newContext =
                    (contextElement != Dispatchers2.DEFAULT &&
                            contextElement.get(key) == null)
                            ? contextElement.plus(Dispatchers2.DEFAULT)
                            : contextElement;

            BlockingTask coroutine = new BlockingTask(newContext, currentThread, eventLoop);

            coroutine.start(StartMode.DEFAULT, coroutine, block);

            TaskLoop loop = coroutine.eventLoop;
            if (loop != null) {
                int i = TaskLoop.counterFlag;
                // The loop's use count is raised before the wait and lowered in finally, so it
                // stays balanced even when the wait throws.
                loop.incrementUseCount(false);
            }

            try {
                while (true) {
                    // With no event loop the thread parks without a time limit and depends on
                    // being unparked when the coroutine finishes.
                    long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;

                    Object state = CancellableJob.STATE.get(coroutine);
                    if (!(state instanceof IncompleteState)) break;

                    LockSupport.parkNanos(coroutine, parkNanos);

                    // An interrupt cancels the coroutine but does not end the wait; the loop keeps
                    // going until the state is final.
                    if (Thread.interrupted()) {
                        coroutine.cancelCoroutine(new InterruptedException());
                    }
                }
            } finally {
                if (loop != null) {
                    int i = TaskLoop.counterFlag;
                    loop.decrementUseCount(false);
                }
            }

            Object finalState = JobStates.unbox(CancellableJob.STATE.get(coroutine));

            FailedState failure = finalState instanceof FailedState ? (FailedState) finalState : null;
            if (failure != null) throw failure.cause;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public static void sendWakefulIntent(Context context, IntentProcessor intentProcessor, Intent intent) {
        synchronized (lock) {
            if (wakeLock == null) {
                WakeLock wakeLock2 = new WakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock = wakeLock2;
                wakeLock2.setReferenceCounted(true);
            }
            boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            if (!booleanExtra) {
                wakeLock.acquire(60000L);
            }
            intentProcessor.process(intent).addOnCompleteListener(new IntentCompleteListener(intent, 4));
        }
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (lock) {
            if (wakeLock == null) {
                WakeLock wakeLock2 = new WakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock = wakeLock2;
                wakeLock2.setReferenceCounted(true);
            }
            boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            ComponentName startService = context.startService(intent);
            if (startService == null) {
                return null;
            }
            if (!booleanExtra) {
                wakeLock.acquire(60000L);
            }
            return startService;
        }
    }

    /**
     * Closes only through the okay view; touches outside the dialog do not cancel it.
     */
    public static void showMessageDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = activity.getLayoutInflater()
                .inflate(R.layout.custom_layout_messages_dialogue, null);

        TextView textView = view.findViewById(R.id.okay);

        builder.setView(view);

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        textView.setOnClickListener(v -> {
            dialog.dismiss();

        });
    }

    /**
     * Stored values 0, 1 and 2 map to night-mode settings; 0 is used when the key is unset. Any
     * other value leaves the current mode unchanged.
     */
    public static void applyThemeMode() {
        LanbeLorApp app = LanbeLorApp.instance;
        int themeMode = ((SharedPreferences) PreferenceStore.getInstance().preferences).getInt("THEME_MODE_CODE_KEY", 0);
        if (themeMode == 0) {
            NightModeHelper.setDefaultNightMode(-1);
        } else if (themeMode == 1) {
            NightModeHelper.setDefaultNightMode(2);
        } else if (themeMode == 2) {
            NightModeHelper.setDefaultNightMode(1);
        }
    }

    /**
     * Prefers the store app's own activity, pinned by component, and falls back to the web page
     * when no resolver comes from com.android.vending.
     */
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
                    intent.addFlags(268435456);
                    intent.addFlags(2097152);
                    intent.addFlags(67108864);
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
     * Three paths. If the merged context is unchanged, the block runs undispatched in the caller.
     * If the interceptor differs, the block is dispatched and this may suspend. Otherwise it runs
     * undispatched with the thread context swapped.
     */
    public static final Object withContext(CoroutineContextElement coroutineContext, CoroutineInvoker coroutineInvoker, Continuation2 continuation) {
        Object result;
        try {
            CoroutineContextElement context = continuation.getContext();
            CoroutineContextElement newContext = (Boolean) coroutineContext.fold(Boolean.FALSE, new ContextFoldFunction(2)) ? CoroutineContexts.foldCopies(context, coroutineContext, false) : context.plus(coroutineContext);
            // The merged context must still be active before any path starts the block.
            Assertions.ensureActive(newContext);

            if (newContext == context) {
                ScopedCoroutine scopedCoroutine = new ScopedCoroutine(continuation, newContext);
                result = MathUtils2.startUndispatched(scopedCoroutine, true, scopedCoroutine, coroutineInvoker);
                return result;
            } else if (!Assertions.areEqual(newContext.get(InterceptorKey.INSTANCE), context.get(InterceptorKey.INSTANCE))) {
                SuspendingCoroutine suspendingCoroutine = new SuspendingCoroutine(continuation, newContext);
                try {
                    FontTypefaceHelper.dispatchResume(WidgetRefresher.intercepted(WidgetRefresher.createContinuation(suspendingCoroutine, suspendingCoroutine, coroutineInvoker)), UnitValue.INSTANCE);
                } catch (Throwable error) {
                    // A DispatchFailure is unwrapped so the coroutine and the caller both see the
                    // original cause.
                    Throwable cause = error;
                    if (cause instanceof DispatchFailure) {
                        cause = ((DispatchFailure) cause).originalCause;
                    }
                    suspendingCoroutine.resumeWith(ResultHelper.createFailure(cause));
                    throw cause;
                }
                while (true) {
                    // Decision 0 to 1 by compare-and-set means the caller suspends. 2 means the
                    // block already finished, so its result is returned or its failure thrown. Any
                    // other value is an illegal state.
                    int decision = SuspendingCoroutine.DECISION.get(suspendingCoroutine);
                    if (decision == 0) {
                        if (SuspendingCoroutine.DECISION.compareAndSet(suspendingCoroutine, 0, 1)) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED;
                        }
                    } else if (decision == 2) {
                        result = JobStates.unbox(CancellableJob.STATE.get(suspendingCoroutine));
                        if (result instanceof FailedState) {
                            throw ((FailedState) result).cause;
                        }
                        return result;
                    } else {
                        ApiCompatHelper.throwIllegalState("Already suspended");
                        return null;
                    }
                }
            } else {
                ThreadContextCoroutine threadContextCoroutine = new ThreadContextCoroutine(continuation, newContext);
                CoroutineContextElement pcontext = threadContextCoroutine.context;
                // The previous thread context is restored in finally, even when the block throws.
                Object previousState = PreferenceStore.updateThreadContext(pcontext, null);
                try {
                    result = MathUtils2.startUndispatched(threadContextCoroutine, true, threadContextCoroutine, coroutineInvoker);
                    return result;
                } finally {
                    PreferenceStore.restoreThreadContext(pcontext, previousState);
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * A missing key, a null value, or a value of another type all end in throwIllegalArgument.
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
     * Bit n set in goldenMask but clear in seen names field n. Example: seen 0b101, mask 0b111
     * gives missing 0b010, so only the name at index 1. The unsigned shift stops the sign bit from
     * refilling, so only 32 indexes are checked.
     */
    public static final void throwMissingFieldException(int seen, int goldenMask, TypeDescriptor typeDescriptor) {
        ArrayList arrayList = new ArrayList();
        int missingFields = ~seen & goldenMask;
        for (int index = 0; index < 32; index++) {
            if ((missingFields & 1) != 0) {
                arrayList.add(typeDescriptor.getNameAt(index));
            }
            missingFields >>>= 1;
        }
        throw new MissingFieldsException(arrayList, typeDescriptor.getName());
    }

    /**
     * Counts as available only when there is an active network that also reports capabilities. No
     * particular capability is checked.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService("connectivity");
        return connectivityManager != null && connectivityManager.getActiveNetwork() != null
                && connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) != null;
    }

    /**
     * Worked number: 293.15 gives about 68.0. The float constant makes results differ from exact
     * arithmetic in the later decimal places.
     */
    public static double toFahrenheit(double d) {
        return ((d - 273.14999389648f) * 9 / 5) + 32;
    }

    /**
     * Bit 0 of i selects an empty context and bit 1 the DEFAULT start mode. LAZY builds the lazy
     * variant, which is started through the same call.
     */
    public static LaunchedTask launch(CoroutineScope coroutineScope, CoroutineContextElement context, StartMode start, CoroutineInvoker block, int i) {
        if ((i & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            start = StartMode.DEFAULT;
        }
        CoroutineContextElement newContext = CoroutineContexts.newCoroutineContext(coroutineScope, context);
        LaunchedTask coroutine = start == StartMode.LAZY ? new LazyLaunchedTask(newContext, block) : new LaunchedTask(newContext, true);
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Found by reflection, so a missing class or method, or any other failure, gives an empty
     * immutable set. A set holding any element that is not int[] is also rejected as a whole.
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

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
