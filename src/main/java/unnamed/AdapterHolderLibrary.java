// Out of the build: the AdapterHolder roles that only serve library internals, moved here verbatim.
// No app code creates an AdapterHolder for them (the app creates only kind 23, the location-settings
// result that AdapterHolder keeps), and each needs internals with no public API: Glide's stream
// rewinder, asset/thumbnail loaders and buffered stream (types 19, 20), RecyclerView's internal
// bounds callback, the profile installer diagnostics, CoordinatorLayout's private insets fields,
// the appcompat menu presenter callbacks (type 3 and default), the Pangle mediation ad callbacks
// (type 26 and default), ChipGroup's internal checkable group, MapLibre's location component (type
// 22), a gesture detector holder (type 17), datastore's protobuf schema factories (type 1), a
// counter (7), a pool (9), a registry map (21), the activity-result registry supplier, a Dagger
// package-name provider, and the int constructor whose default gives a HashSet for getSnapshot.
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.material.chip.ChipGroup;

import java.util.Collections;
import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a single delegate object and serves many callback roles over it. Which constructor ran
 * decides the delegate's class, and each interface method casts the delegate to the class it
 * needs. Calling a method whose role does not match the delegate therefore throws
 * ClassCastException instead of doing nothing.
 */
final class AdapterHolderLibrary /* was part of AdapterHolder implements ViewBoundsCallback, MenuPresenterCallback, DataLoaderFactory, AssetFetcherFactory, ThumbnailQuery, AdLifecycle, ComponentSupplier, WindowInsetsListener, ByteReader, ProfileResultCallback, ProfileDiagnosticsCallback, ValueFunction, StreamRewinder, LocationResultListener, PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, ChipSelectionListener, Counter */ {
    public static volatile AdapterHolder instance;
    public final int type = 0;
    /**
     * The backing object for whichever role this holder plays. It is set once by a constructor and
     * cleared only by destroy, which lets the ad lifecycle methods become no-ops afterwards.
     */
    public Object delegate;

    /**
     * The gesture detector is built with a null handler, so it takes the Looper of the
     * constructing thread; this constructor must run on a thread that has one, usually the main
     * thread.
     */
    public AdapterHolder(Context context, GestureListener listener) {
        this(17, false);
        GestureDetector.OnGestureListener onGestureListener = listener;
        delegate = new GestureDetector(context, onGestureListener, null);
    }

    /**
     * Holds the component only weakly so that this listener does not keep it alive.
     * onLocationResult checks for a cleared reference before using it.
     */
    public AdapterHolder(LocationComponent component) {
        this(22, false);
        delegate = new WeakReference<>(component);
    }

    public AdapterHolder(
            InputStream inputStream,
            BufferPool pool) {
        this(19, false);
        // Wraps the raw stream so that its buffer comes from, and goes back to, the given pool.
        // cleanup releases it and resetBuffer rewinds it.
        delegate = new RecyclableInputStream(inputStream, pool);
        // 5 MB read limit
        ((RecyclableInputStream) delegate).mark(5242880);
    }

    public AdapterHolder(Context context) {
    this(20, false);
    delegate = new ContextHolder(context);
    }

    /**
     * The fallback schema factory that the type 1 constructor uses when the descriptor-based
     * factory cannot be loaded by reflection.
     */
    public static final SimpleInfoFactory defaultSource = new SimpleInfoFactory(1);

    /**
     * getAndAdd on the AtomicLong from the type 7 constructor, so concurrent callers never lose a
     * count.
     */
    @Override
    public void increment() {
        ((AtomicLong) delegate).getAndAdd(1);
    }

    @Override
    public int getRemaining() {
        androidx.recyclerview.widget.f layoutManager = (androidx.recyclerview.widget.f) delegate;
        return layoutManager.n - layoutManager.J();
    }

    /**
     * Asks only for the file path column of each matching thumbnail row.
     */
    public static final String[] DATA_PROJECTION = {MediaStore.Images.Media.DATA};

    @Override
    public Cursor queryThumbnail(Uri uriForFullImage) {
        ContentResolver cr = (ContentResolver) delegate;
        // Picks mini thumbnails of one image. The image id is bound through selectionArgs rather
        // than pasted into the SQL text.
        String where =
                MediaStore.Images.Thumbnails.KIND
                        + " = "
                        + MediaStore.Images.Thumbnails.MINI_KIND
                        + " AND "
                        + MediaStore.Images.Thumbnails.IMAGE_ID
                        + " = ?";
        // For a media URI ending in /42, the last path segment is "42", the id that the IMAGE_ID
        // placeholder is matched against.
        String[] selectionArgs = {uriForFullImage.getLastPathSegment()};

        Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;

        // ContentResolver.query may return null, so callers must handle a null cursor as well as
        // an empty one.
        return cr.query(thumbnailUri, DATA_PROJECTION, where, selectionArgs, null);
    }

    @Override
    public View getChildAt(int index) {
        return ((androidx.recyclerview.widget.f) delegate).u(index);
    }

    @Override
    public int getItemCount() {
        return ((androidx.recyclerview.widget.f) delegate).I();
    }

    @Override
    public int getItemStart(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Subtracting the left margin makes the start include the item's margin. For example, A
        // giving 100 with an 8px margin yields 92.
        return androidx.recyclerview.widget.f.A(view) - layoutParams.leftMargin;
    }

    @Override
    public int getItemEnd(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Adding the right margin makes the end include the margin. For example, D giving 300 with
        // a 12px margin yields 312.
        return androidx.recyclerview.widget.f.D(view) + layoutParams.rightMargin;
    }

    /**
     * Skips up to remaining bytes and returns how many were actually passed. A negative request
     * skips nothing and returns 0.
     */
    @Override
    public long skip(long remaining) throws IOException {
        InputStream in = (InputStream) delegate;
        if (remaining < 0) {
            return 0;
        }

        long toSkip = remaining;

        while (toSkip > 0) {
            // InputStream.skip may return 0 without being at end of stream. That is why a zero
            // result falls through to a one-byte read that tells the two cases apart.
            long skippedBytes = in.skip(toSkip);

            if (skippedBytes > 0) {
                toSkip -= skippedBytes;
                continue;
            }

            // skip(toSkip) returns 0, which makes us unsure if we're at EOF
            if (in.read() == -1) { // reached EOF
                break;
            } else { // successfully read one byte
                toSkip--;
            }
        }
        // Example: remaining 10, skip passes 6 and then returns 0, read hits end of stream, so
        // toSkip is 4 and the method returns 6.
        return remaining - toSkip;
    }

    /**
     * Reads until maxBytes are in output or the stream ends, because one read call may return
     * fewer bytes than asked.
     */
    @Override
    public int readFully(int maxBytes, byte[] output) throws IOException {
        InputStream in = (InputStream) delegate;
        int totalBytesRead = 0;
        int bytesRead = 0;

        while (totalBytesRead < maxBytes) {
            int length = maxBytes - totalBytesRead;
            bytesRead = in.read(output, totalBytesRead, length);
            if (bytesRead == -1) {
                break;
            }
            totalBytesRead += bytesRead;
        }

        // Only an empty stream throws. A partial read returns its count: asking for 8 from a
        // 5-byte stream returns 5. With maxBytes 0 the loop never runs and 0 is returned.
        if (totalBytesRead == 0 && bytesRead == -1) { // reached EOF at the very beginning
            throw new EndOfStreamException();
        }

        return totalBytesRead;
    }

    @Override
    public ResourceFetcher createFontLoader(AssetManager assetManager, String assetPath) {
        // Uses none of this holder's state; the fetcher reads the asset path from the given
        // AssetManager.
        return new AssetFileFetcher(assetManager, assetPath, 1);
    }

    @Override
    public DataLoader createLoader(LoaderRegistry metadata) {
        // Ignores the registry argument. The loader gets the AssetManager held in delegate and
        // this holder as its fetcher factory.
        return new AssetDataLoader(0,(AssetManager) delegate,this);
    }

    @Override
    public Object buildComponent() {
        // The builder carries seven slots that are passed positionally. Putting a different type
        // in any slot fails with ClassCastException here rather than at build time.
        ComponentBuilder componentFactory = (ComponentBuilder) delegate;

        return new ComponentImpl(
                (LazyProvider) componentFactory.first,
                (LazyProvider) componentFactory.second,
                (LazyProvider) componentFactory.third,
                (LazyProvider) componentFactory.fourth,
                (ValueHolder) componentFactory.fifth,
                (ValueHolder) componentFactory.sixth,
                (TimeSource) componentFactory.seventh);
    }

    @Override
    public void cleanup() {
        ((RecyclableInputStream) delegate).release();
    }

    /**
     * Resets the buffer to the marker position.
     *
     * @return The original stream set to the marker position.
     */
    @Override
    public RecyclableInputStream resetBuffer() {
        // Valid only after the mark set in the stream constructor. Each call rewinds to that mark
        // and hands back the same wrapper.
        RecyclableInputStream buf = (RecyclableInputStream) delegate;
        buf.reset();
        return buf;
    }

    /**
     * Picks the delegate for a role that needs no outside object. Any type without its own case,
     * including 0, gets an empty HashSet for getSnapshot.
     */
    public AdapterHolder(int type) {
        this(type, false);
        switch (type) {
            case 1:
                {
                    InfoFactory defaultMessageInfoFactory;
                    try {
                        Class<?> managedMessageInfoFactoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                        Method getInstanceMethod = managedMessageInfoFactoryClass.getDeclaredMethod("getInstance");
                        // Any failure in loading, finding or invoking getInstance, whether
                        // ClassNotFound, NoSuchMethod or an invocation error, falls back to
                        // defaultSource.
                        defaultMessageInfoFactory = (InfoFactory) getInstanceMethod.invoke(null);
                    } catch (Exception e) {
                        // Not found; fall back to the default factory.
                        defaultMessageInfoFactory = defaultSource;
                    }

                    // The shared factory is listed first and the descriptor factory, or its
                    // fallback, second.
                    InfoFactory[] data = {SimpleInfoFactory.shared, defaultMessageInfoFactory};
                    CompositeInfoFactory cachedSchemas = new CompositeInfoFactory();
                    cachedSchemas.factories = data;
                    delegate = cachedSchemas;
                    return;
                }
            case 7:
                delegate = new AtomicLong();
                return;
            case 9:
                // An ArrayDeque with capacity 0 grows on demand. Its access is guarded by the
                // synchronized recycle.
                delegate = new ArrayDeque<>(0);
                return;
            case 21:
                delegate = new LinkedHashMap<>();
                return;
            default:
                delegate = new HashSet<>();
                return;
        }
    }

    /**
     * Clears both references before pooling, so a pooled entry keeps no earlier objects reachable.
     * It is synchronized because ArrayDeque is not thread-safe.
     */
    public synchronized void recycle(PooledEntry streamWriter) {
        streamWriter.primary = null;
        streamWriter.secondary = null;
        ((ArrayDeque<PooledEntry>) delegate).offer(streamWriter);
    }

    public RegistryEntry put(RegistryEntry value, String key) {
        // Forces a NullPointerException for a null value before the map changes.
        value.getClass();
        // Returns the value that key held before, or null. LinkedHashMap keeps keys in
        // first-insertion order.
        return (RegistryEntry) ((LinkedHashMap) delegate).put(key, value);
    }

    @Override
    public Object apply(Object input) {
        // Ignores its input and always supplies the registry held in delegate.
        return (ResultRegistry) delegate;
    }

    @Override
    public Object get() {
        // The delegate is a provider whose get() must yield a Context. The package name is read
        // from that Context on every call.
        String packageName = ((Context) ((ContextProvider) delegate).get()).getPackageName();
        // A null package name passes the message to Intrinsics.throwJavaNpe and returns null.
        if (packageName != null) {
            return packageName;
        }
        Intrinsics.throwJavaNpe("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets) {
        InsetsImpl t = insets.impl;

        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) delegate);
        // Identical insets to the ones already stored return at once, so no redraw or relayout
        // follows.
        if (Objects.equals(coordinatorLayout.n, insets)) {
            return insets;
        }
        coordinatorLayout.n = insets;
        // A status bar background is drawn only when there is a top inset.
        boolean drawStatusBarBackground = insets.getTopInset() > 0;
        coordinatorLayout.o = drawStatusBarBackground;
        // Drawing is skipped only when there is no status bar background and no view background. A
        // top inset of 24, for example, re-enables onDraw.
        coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);

        if (!t.isConsumed()) {
            int childCount = coordinatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = coordinatorLayout.getChildAt(i);
                if (child.getFitsSystemWindows() && ((CoordinatorParams) child.getLayoutParams()).behavior != null && t.isConsumed()) {
                    // If any descendants consume the insets, we stop
                    break;
                }
            }
        }
        // A layout pass is requested every time the insets differ.
        coordinatorLayout.requestLayout();

        return insets;
    }

    @Override
    public boolean openMenu(MenuModel subMenu) {
        // Type 3 forwards the opened submenu to the overflow presenter's callback. Every other
        // type notifies the window callback and reports true even when no callback is set.
        switch (type) {
            case 3:
                OverflowPresenter o = (OverflowPresenter) delegate;
                // Opening the presenter's own root menu is not forwarded and yields false.
                if (subMenu != o.menu) {
                    // the sub menu must have an item
                    ((SubMenuModel) subMenu).item.getClass();
                    MenuPresenterCallback cb2 = o.callback;
                    if (cb2 != null) {
                        return cb2.openMenu(subMenu);
                    }
                }
                return false;

            default:
                Window.Callback cb = ((ActionBarHost) delegate).window.getCallback();
                if (cb != null) {
                    cb.onMenuOpened(108, subMenu);
                }
                return true;
        }

    }

    @Override
    public void closeMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Type 3 closes from the root so that nested submenus shut too, then tells the presenter's
        // callback. Other types hand the menu to the action bar host.
        switch (type) {
            case 3:
                // Close the whole menu tree from its root.
                if (menu instanceof SubMenuModel) {
                    ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
                }

                MenuPresenterCallback cb = ((OverflowPresenter) delegate).callback;
                if (cb != null) {
                    cb.closeMenu(menu, allMenusAreClosing);
                }
                break;
            default:
                ((ActionBarHost) delegate).closeActionMenu(menu);
                break;
        }

    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps the installer result code to its name for logging, then stores the code on the
     * receiver. Only codes 6, 7 and 8 log as errors, and for those data must be a Throwable. An
     * unknown code logs an empty message.
     */
    @Override
    public void onResult(int resultCode, Object data) {
        boolean logAsError = false;
        String msg;
        switch (resultCode) {
            case 6:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                logAsError = true;
                break;
            case 11:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 2:
                msg = "RESULT_ALREADY_INSTALLED";
                break;
            case 5:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 10:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 1:
                msg = "RESULT_INSTALL_SUCCESS";
                break;
            case 7:
                msg = "RESULT_IO_EXCEPTION";
                logAsError = true;
                break;
            case 4:
                msg = "RESULT_NOT_WRITABLE";
                break;
            case 8:
                msg = "RESULT_PARSE_EXCEPTION";
                logAsError = true;
                break;
            case 3:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            default:
                msg = "";
        }
        if (logAsError) {
            Log.e("ProfileInstaller", msg, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", msg);
        }

        ProfileInstallReceiver receiver = (ProfileInstallReceiver) delegate;
        // The code is recorded on the receiver for every result, whether it was logged as an error
        // or not.
        receiver.setResultCode(resultCode);
    }

    @Override
    public short readByte() throws IOException {
        InputStream in = (InputStream) delegate;
        int byteRead = in.read();
        if (byteRead == -1) {
            throw new EndOfStreamException();
        }

        // Returns the byte as 0 to 255; the short leaves room for the unsigned range. End of
        // stream throws rather than returning -1.
        return (short) byteRead;
    }
    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: the first byte read is the high byte, since Java evaluates the left operand
        // first. Bytes 0x01 then 0x02 give 258.
        return (readByte() << 8) | readByte();
    }

    public Set getSnapshot() {
        synchronized (delegate) {
            // unmodifiableSet wraps the set without copying it, so later changes show through. The
            // lock covers only the wrapping step.
            return Collections.unmodifiableSet((HashSet) delegate);
        }
    }

    @Override
    public void resume() {
        // The null check makes resume a no-op once destroy has cleared the delegate.
        AdLifecycle adView = (AdLifecycle) delegate;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void pause() {
        AdLifecycle adView = (AdLifecycle) delegate;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void destroy() {
        AdLifecycle adView = (AdLifecycle) delegate;
        if (adView != null) {
            adView.destroy();
        }
        // Dropping the reference lets the ad be collected and turns later lifecycle calls into
        // no-ops.
        delegate = null;
    }

    @Override
    public void onAdClicked() {
        // Type 26 reports on the app-open wrapper's callback and any other type on the rewarded
        // wrapper's. Nothing is sent until the mediation callback has been set.
        switch (type) {
            case 26:
                MediationAdCallback appOpenAdCallback = ((AppOpenAdWrapper) delegate).callback;
                if (appOpenAdCallback != null) {
                    appOpenAdCallback.reportAdClicked();
                }
                break;
            default:
                MediationAdCallback rewardedAdCallback = ((RewardedAdWrapper) delegate).callback;
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.reportAdClicked();
                }
                break;
        }

    }

    @Override
    public void onAdDismissed() {
        switch (type) {
            case 26:
                MediationAdCallback appOpenAdCallback = ((AppOpenAdWrapper) delegate).callback;
                if (appOpenAdCallback != null) {
                    appOpenAdCallback.onAdClosed();
                }
                break;
            default:
                MediationAdCallback rewardedAdCallback = ((RewardedAdWrapper) delegate).callback;
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onAdClosed();
                }
                break;
        }

    }

    @Override
    public void onAdShowed() {
        switch (type) {
            case 26:
                AppOpenAdWrapper appOpenAd = (AppOpenAdWrapper) delegate;
                MediationAdCallback appOpenAdCallback = appOpenAd.callback;
                // Reports opened and then an impression, in that order, and only when a callback
                // exists.
                if (appOpenAdCallback != null) {
                    appOpenAdCallback.onAdOpened();
                    appOpenAd.callback.reportAdImpression();
                }
                break;
            default:
                RewardedAdWrapper rewardedAd = (RewardedAdWrapper) delegate;
                MediationAdCallback rewardedAdCallback = rewardedAd.callback;
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onAdOpened();
                    rewardedAd.callback.reportAdImpression();
                }
                break;
        }

    }

    @Override
    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
        // The reward item's contents are not passed on; the callback is told only that a reward
        // was earned.
        MediationRewardedAdCallback rewardedAdCallback = ((RewardedAdWrapper) delegate).callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onUserEarnedReward();
        }
    }

    @Override
    public void onUserEarnedRewardFail(int i, String s) {
        // The failure is turned into an AdError and only logged; no callback hears of it.
        AdError error =
                ThrowableCloser.createAdError(i, "Failed to reward user: " + s);

        Log.d(PangleMediationAdapter.TAG, error.toString());
    }

    @Override
    public void onChipSelectionChanged(ChipGroup chipGroup, ArrayList arrayList) {
        ChipGroup chipGroup1 = (ChipGroup) delegate;
        if (chipGroup1.h.a) {
            chipGroup1.getCheckedChipId();
            // Fails with a NullPointerException in single-selection mode.
            throw null;
        }
    }

    @Override
    public void onLocationResult(LocationBatch result) {
        LocationComponent component = (LocationComponent) ((WeakReference) delegate).get();
        if (component != null) {
            List locations = (List) result.locations;
            // Only the first location of a batch is passed on, and an empty batch passes null.
            // When the component has been collected, the result is dropped.
            component.updateLocation(locations.isEmpty() ? null : (Location) locations.get(0), false);
        }
    }

}
