/*
 * A single shared instance, INSTANCE, serves many small callback interfaces. It opens read-only
 * ParcelFileDescriptor handles and hands them to media extractors and metadata retrievers, and it
 * logs profile-install results. It also parses three-digit status codes, copies byte ranges into a
 * sink, picks a barcode writer per format, builds an event scheduling config and refuses WebView
 * provider requests. It also holds the tab indicator geometry helpers and the static activate and
 * deactivate event loggers. Those loggers share SESSION_QUANTA_BOUNDS and are gated by
 * ReflectionBlacklist.disabledObjects. The class has no instance fields, so calls do not affect
 * one another through the instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import j$.util.DesugarCollections;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class CompatSupport implements ProfileResultCallback, FileDescriptorOpener, ByteArrayWriter, ProviderCheck,
        ImageLoadListener, StatusCodeMarshaller, MediaSourceInitializer, LoaderFactory, BarcodeWriter,
        SchedulerConfigSupplier, WebViewProviderSource, CodewordEncoder {

    /**
     * Declares ParcelFileDescriptor as the handle type produced by open and consumed by close,
     * initializeExtractor and initialize, each of which casts its Object argument to it.
     */
    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * The argument must be a ParcelFileDescriptor; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    /**
     * Reports availability for any value, null included.
     */
    @Override
    public boolean isAvailable(Object value) {
        return true;
    }

    /**
     * Always throws, as getStatics does; callers must not reach either method through this
     * provider.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Formatting is not supported: the Integer cast runs first, so a non-Integer argument fails
     * with ClassCastException before the UnsupportedOperationException is thrown.
     */
    @Override
    public byte[] toAsciiBytes(Object value) {
        Integer code = (Integer) value;
        throw new UnsupportedOperationException();
    }

    @Override
    public int priority(Object value) {
        return 5;
    }

    /**
     * Copies length bytes starting at offset into the sink and returns the index just past them,
     * so writes can be chained; e.g. offset 4 and length 10 return 14.
     */
    @Override
    public int write(ByteSink byteSink, int length, Object obj, int offset) {
        byte[] bytes = (byte[]) obj;
        byteSink.writeBytes(bytes, offset, length);
        return offset + length;
    }

    /**
     * Each call returns a fresh wrapper; the registry argument is not consulted.
     */
    @Override
    public DataLoader build(LoaderRegistry registry) {
        return new LoaderWrapper(new ModelKeyFactory(3), 0);
    }

    /**
     * Builds the scheduling config from a fixed table: the DEFAULT and HIGHEST entries carry the
     * empty flag set and VERY_LOW carries only DEVICE_IDLE, and all three share the same second
     * argument.
     */
    @Override
    public Object get() {
        VolleyRequestQueue volleyRequestQueue = new VolleyRequestQueue(13);
        HashMap hashMap = new HashMap();
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            com.facebook.appevents.m.q("Null flags");
            return null;
        }
        hashMap.put(EventPriority.DEFAULT, new ScheduleConfigValue(30000L, 86400000L, set));
        if (set != null) {
            hashMap.put(EventPriority.HIGHEST, new ScheduleConfigValue(1000L, 86400000L, set));
            if (set != null) {
                Set<ScheduleFlag> unmodifiableSet = DesugarCollections.unmodifiableSet(new HashSet(Arrays.asList(ScheduleFlag.DEVICE_IDLE)));
                if (unmodifiableSet != null) {
                    hashMap.put(EventPriority.VERY_LOW, new ScheduleConfigValue(86400000L, 86400000L, unmodifiableSet));
                    // Every EventPriority constant needs an entry, so adding a constant to that
                    // enum without adding it to this table makes this check report an illegal
                    // state.
                    if (hashMap.keySet().size() < EventPriority.values().length) {
                        ApiCompatHelper.throwIllegalState("Not all priorities have been configured");
                        return null;
                    }
                    new HashMap();
                    return new ScheduleConfig(volleyRequestQueue, hashMap);
                }
                com.facebook.appevents.m.q("Null flags");
                return null;
            }
            com.facebook.appevents.m.q("Null flags");
            return null;
        }
        com.facebook.appevents.m.q("Null flags");
        return null;
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps a numeric install result to its name for logging. Codes 6, 7 and 8 are logged at error
     * level with data cast to Throwable, so for those codes data must be a Throwable or null. All
     * other codes go to debug, including unmatched ones such as 9, which keep the empty message.
     */
    @Override
    public void onResult(int result, Object data) {
        String msg = "";
        if (result == 1) {
            msg = "RESULT_INSTALL_SUCCESS";
        } else if (result == 2) {
            msg = "RESULT_ALREADY_INSTALLED";
        } else if (result == 3) {
            msg = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (result == 4) {
            msg = "RESULT_NOT_WRITABLE";
        } else if (result == 5) {
            msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (result == 6) {
            msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (result == 7) {
            msg = "RESULT_IO_EXCEPTION";
        } else if (result == 8) {
            msg = "RESULT_PARSE_EXCEPTION";
        } else if (result == 10) {
            msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (result == 11) {
            msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        if (result != 6 && result != 7 && result != 8) {
            Log.d("ProfileInstaller", msg);
        } else {
            Log.e("ProfileInstaller", msg, (Throwable) data);
        }
    }

    /**
     * Opens the file with mode 0x10000000, ParcelFileDescriptor.MODE_READ_ONLY; a missing file
     * surfaces as FileNotFoundException.
     */
    @Override
    public Object open(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 0x10000000);
    }

    /**
     * Feeds the descriptor's underlying FileDescriptor to the extractor; this method does not
     * close the descriptor.
     */
    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object dataSourceObj) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) dataSourceObj).getFileDescriptor());
    }

    @Override
    public void onFailure() {
    }

    /**
     * Creates a new writer on each call, chosen by format, and forwards contents, format and hints
     * to it unchanged. EAN_8, UPC_E and EAN_13 share EanUpcWriter with different constructor
     * arguments, and CODE_39, CODE_93, CODE_128 and ITF share LinearCodeWriter the same way. Any
     * other format is reported through ApiCompatHelper.throwIllegalArgument with the format named
     * in the message.
     */
    @Override
    public BitGrid encode(String contents, CodeFormat format, EnumMap hints) {
        BarcodeWriter extensionImpl;
        switch (format) {
            case EAN_8:
                extensionImpl = new EanUpcWriter(1);
                break;
            case UPC_E:
                extensionImpl = new EanUpcWriter(2);
                break;
            case EAN_13:
                extensionImpl = new EanUpcWriter(0);
                break;
            case UPC_A:
                extensionImpl = new UpcAWriter();
                break;
            case QR_CODE:
                extensionImpl = new QrWriter();
                break;
            case CODE_39:
                extensionImpl = new LinearCodeWriter(2);
                break;
            case CODE_93:
                extensionImpl = new LinearCodeWriter(3);
                break;
            case CODE_128:
                extensionImpl = new LinearCodeWriter(1);
                break;
            case ITF:
                extensionImpl = new LinearCodeWriter(0);
                break;
            case PDF_417:
                extensionImpl = new Pdf417CodeWriter(10);
                break;
            case CODABAR:
                extensionImpl = new CodabarCodeWriter();
                break;
            case DATA_MATRIX:
                extensionImpl = new DataMatrixCodeWriter();
                break;
            case AZTEC:
                extensionImpl = new AztecCodeWriter();
                break;
            default:
                ApiCompatHelper.throwIllegalArgument("No encoder available for format ".concat(String.valueOf(format)));
                return null;
        }
        return extensionImpl.encode(contents, format, hints);
    }

    /**
     * Returns the shared empty array, so no features are advertised and nothing is allocated per
     * call.
     */
    @Override
    public String[] getWebViewFeatures() {
        return EMPTY_STRINGS;
    }

    @Override
    public void onImageLoaded(BitmapStore bitmapStore, Bitmap bitmap) {
    }

    /**
     * Reads a status code from the first three bytes by subtracting '0' (48) from each; e.g. the
     * bytes "404" give 400 + 0 + 4 = 404. Bytes after the third are ignored, and input shorter
     * than three bytes throws NumberFormatException with the text decoded as ASCII.
     */
    @Override
    public Object parseAsciiBytes(byte[] bytes) {
        if (bytes.length < 3) {
            throw new NumberFormatException("Malformed status code ".concat(new String(bytes, TextCharsets.ASCII)));
        }
        int hundreds = (bytes[0] - 48) * 100;
        int tens = (bytes[1] - 48) * 10;
        return hundreds
                + tens
                + (bytes[2] - 48);
    }

    /**
     * Handles the descriptor the same way as initializeExtractor, but for a metadata retriever.
     */
    @Override
    public void initialize(MediaMetadataRetriever metadataRetriever, Object dataSourceObj) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) dataSourceObj;
        metadataRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
    }

    /**
     * Encodes the character at context.position as codewords. A run of at least two digits is
     * packed two per codeword. Otherwise a look-ahead test decides whether to switch mode, and
     * when no switch is chosen the character is written on its own and position advances by one.
     */
    @Override
    public void encode(EncodingState context) {
        int digitCount;
        String msg = context.message;
        int len = msg.length();
        int pos = context.position;
        // Counts the run of consecutive digits starting at position; below, only whether the run
        // reaches two matters.
        if (pos < len) {
            char curr = msg.charAt(pos);
            digitCount = 0;
            while (ImageLoader.isDigit(curr) && pos < len) {
                digitCount++;
                pos++;
                if (pos < len) {
                    curr = msg.charAt(pos);
                }
            }
        } else {
            digitCount = 0;
        }
        int ch2 = 130;
        if (digitCount >= 2) {
            // Two digits are packed into a single codeword
            char first = msg.charAt(context.position);
            char second = msg.charAt(context.position + 1);
            if (!ImageLoader.isDigit(first) || !ImageLoader.isDigit(second)) {
                throw new IllegalArgumentException("not digits: " + first + second);
            }
            // Packs the pair as its value plus 130; e.g. "42" becomes codeword 172 and position
            // advances by two.
            int n = ((first - '0') * 10) + (second - '0');
            context.writeCodeword((char) (n + ch2));
            context.position += 2;
            return;
        }
        int newModeInt = context.currentChar();
        int curMode = 0;
        // Looks ahead from current mode 0; a non-zero result selects another mode.
        int newMode = ImageLoader.lookAheadTest(msg, context.position, curMode);
        int i10 = 238;
        // For modes 1 to 5, only the latch codeword is written and newMode is set. Position is
        // left unchanged, so the next encoder consumes the character. Any other value is reported
        // as an illegal state.
        if (newMode != 0) {
            if (newMode != 1) {
                if (newMode != 2) {
                    if (newMode != 3) {
                        if (newMode != 4) {
                            if (newMode == 5) {
                                context.writeCodeword((char) 231);
                                context.newMode = 5;
                                return;
                            } else {
                                ApiCompatHelper.throwIllegalState("Illegal mode: ".concat(String.valueOf(newMode)));
                                return;
                            }
                        }
                        context.writeCodeword((char) 240);
                        context.newMode = 4;
                        return;
                    }
                    context.writeCodeword((char) i10);
                    context.newMode = 3;
                    return;
                }
                context.writeCodeword((char) 239);
                context.newMode = 2;
                return;
            }
            context.writeCodeword((char) 230);
            context.newMode = 1;
            return;
        }
        if (ImageLoader.isExtendedAscii((char) newModeInt)) {
            // Upper shift followed by the character moved into the lower range
            context.writeCodeword((char) 235);
            // For example, character 200 becomes 235 followed by 73.
            context.writeCodeword((char) (newModeInt - 127));
            context.position++;
            return;
        }
        // A plain character is written as its value plus one; e.g. 'A' (65) becomes 66.
        context.writeCodeword((char) (newModeInt + 1));
        context.position++;
    }

    /**
     * Does nothing when this instance is in ReflectionBlacklist.disabledObjects; any throwable
     * raised while logging goes to handleThrowable with this instance instead of propagating.
     */
    public void logClockSkew() {
        if (ReflectionBlacklist.disabledObjects.contains(this)) {
            return;
        }
        try {
            com.facebook.e0 loggerBehavior = com.facebook.e0.APP_EVENTS;
            com.facebook.c.u(loggerBehavior, "", "Clock skew detected");
        } catch (Throwable th) {
            ReflectionBlacklist.handleThrowable(this, th);
        }
    }

    /**
     * Returns the rectangle the indicator should cover for a tab. A null tab gives an empty RectF.
     * When tabLayout.D is false and the tab is a TabItemView, the result is the content area
     * centered in the tab; otherwise it is the tab's full bounds.
     */
    public static RectF getTabBounds(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        } else {
            if (!tabLayout.D && tab instanceof TabItemView) {
                TabItemView tabView = (TabItemView) tab;
                int tabTextWidth = tabView.getContentWidth();
                int tabTextHeight = tabView.getContentHeight();
                // The width never drops below 24 dp, converted to pixels for this tab's context,
                // so a tab with narrow or empty text still gets an indicator at least that wide.
                int tabIconWidth = (int) LifecycleScopes.dpToPx(tabView.getContext(), 24);
                if (tabTextWidth < tabIconWidth) {
                    tabTextWidth = tabIconWidth;
                }
                // Example: a tab spanning x 100 to 300 and y 0 to 48, with content 80 by 20, gives
                // centerX 200 and centerY 24, so the rectangle is 160, 14, 240, 34.
                int left = tabView.getLeft();
                int centerX = (tabView.getRight() + left) / 2;
                int top = tabView.getTop();
                int centerY = (tabView.getBottom() + top) / 2;
                int paddingHorz = tabTextWidth / 2;
                int paddingVert = centerY - tabTextHeight / 2;
                int bottom = tabTextHeight / 2 + centerY;
                return new RectF(centerX - paddingHorz, paddingVert, paddingHorz + centerX, bottom);
            } else {
                return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
            }
        }
    }

    /**
     * Moves only the horizontal edges. Left and right each come from AnimationMath.lerp with
     * positionOffset, between the start tab's edge and the end tab's edge. Top and bottom are kept
     * from the drawable's current bounds. A null title contributes the empty rectangle, whose
     * edges are 0.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View startTitle, View endTitle, float positionOffset, Drawable indicator) {
        RectF startTitleBounds = getTabBounds(tabLayout, startTitle);
        RectF endTitleBounds = getTabBounds(tabLayout, endTitle);
        int leftFloor = (int) startTitleBounds.left;
        int leftCeil = (int) endTitleBounds.left;
        int indicatorLeft = AnimationMath.lerp(positionOffset, leftFloor, leftCeil);
        int top = indicator.getBounds().top;
        int rightFloor = (int) startTitleBounds.right;
        int rightCeil = (int) endTitleBounds.right;
        int indicatorRight = AnimationMath.lerp(positionOffset, rightFloor, rightCeil);
        int bottom = indicator.getBounds().bottom;
        indicator.setBounds(indicatorLeft, top, indicatorRight, bottom);
    }

    /**
     * Shared instance that logAppDeactivate uses to report clock skew.
     */
    public static final CompatSupport INSTANCE = new CompatSupport();

    public static final String[] EMPTY_STRINGS = new String[0];

    /** Upper bounds (ms) of the time-between-sessions buckets: 5, 15 and 30 minutes, 1, 6 and 12 hours, then days. */
    public static final long[] SESSION_QUANTA_BOUNDS = new long[]{300000L, 900000L, 1800000L, 3600000L, 21600000L, 43200000L,
            86400000L, 172800000L, 259200000L, 604800000L, 1209600000L, 1814400000L, 2419200000L, 5184000000L, 7776000000L,
            10368000000L, 12960000000L, 15552000000L, 31536000000L};

    /**
     * Passes the activate event name and a bundle with launch source "Unclassified" to bSettings.d
     * when h0.c() is true. Then, unless c.n() returns EXPLICIT_ONLY, it calls h.c with EXPLICIT.
     * Nothing happens while the class is in ReflectionBlacklist.disabledObjects, and throwables go
     * to handleThrowable instead of escaping.
     */
    public static final void logAppActivate(Context context, String appId, String referrerApp) {
        Set set = ReflectionBlacklist.disabledObjects;
        if (set.contains(CompatSupport.class)) {
            return;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("fb_mobile_launch_source", "Unclassified");
                com.facebook.appevents.l bSettings = new com.facebook.appevents.l(appId, referrerApp);
                boolean enabled = com.facebook.h0.c();
                if (enabled) {
                    bSettings.d("fb_mobile_activate_app", bundle);
                }
                if (com.facebook.c.n() != com.facebook.appevents.j.EXPLICIT_ONLY) {
                    if (!set.contains(bSettings)) {
                        // Guarded separately so that a throwable here is recorded against
                        // bSettings rather than against the whole class.
                        try {
                            com.facebook.appevents.h.c(com.facebook.appevents.p.EXPLICIT);
                        } catch (Throwable th) {
                            ReflectionBlacklist.handleThrowable(bSettings, th);
                        }
                    }
                }
            } catch (Throwable th) {
                ReflectionBlacklist.handleThrowable(CompatSupport.class, th);
            }
        }
    }

    /**
     * Builds the deactivate event from lifecycleStats; a null lifecycleStats or a disabled class
     * means no work is done. Any throwable is handed to ReflectionBlacklist.handleThrowable, so
     * callers never see one.
     */
    public static final void logAppDeactivate(String appId, AppSession lifecycleStats, String referrerApp) {
        Set set = ReflectionBlacklist.disabledObjects;
        if (!set.contains(CompatSupport.class) && lifecycleStats != null) {
            long timeBetweenSessions;
            try {
                Long storedTime = (Long) lifecycleStats.timeBetweenSessions;
                // A missing time between sessions counts as 0.
                timeBetweenSessions = storedTime == null ? 0L : storedTime;
            } catch (Throwable th) {
                ReflectionBlacklist.handleThrowable(CompatSupport.class, th);
                return;
            }
            CompatSupport compatSupport = INSTANCE;
            try {
                // A negative duration is reported through logClockSkew and clamped to 0; the
                // session length below is handled the same way.
                if (timeBetweenSessions < 0) {
                    compatSupport.logClockSkew();
                    timeBetweenSessions = 0;
                }
                Long startTs = (Long) lifecycleStats.sessionStartTime;
                Long endTs;
                long delta;
                // The session length is the last event time minus the start time, or 0 when either
                // timestamp is missing.
                if (startTs != null && (endTs = (Long) lifecycleStats.sessionLastEventTime) != null) {
                    delta = endTs - startTs;
                } else {
                    delta = 0L;
                }
                if (delta < 0) {
                    compatSupport.logClockSkew();
                    delta = 0;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("fb_mobile_app_interruptions", lifecycleStats.interruptionCount);
                int sessionQuanta = 0;
                String sessionQuanta2 = "session_quanta_%d";
                // Locale.ROOT keeps the formatted digits ASCII whatever the device locale is.
                Locale enUsLocale = Locale.ROOT;
                if (!set.contains(CompatSupport.class)) {
                    try {
                        long[] timeQuantaBounds = SESSION_QUANTA_BOUNDS;
                        // Finds the first bound not below timeBetweenSessions. For example,
                        // 1,000,000 passes 300000 and 900000 and stops at 1800000, giving
                        // session_quanta_2. A value above every bound gives 19, one past the last
                        // index.
                        while (sessionQuanta < 19 && timeQuantaBounds[sessionQuanta] < timeBetweenSessions) {
                            sessionQuanta++;
                        }
                    } catch (Throwable th) {
                        ReflectionBlacklist.handleThrowable(CompatSupport.class, th);
                        sessionQuanta = 0;
                    }
                }
                bundle.putString("fb_mobile_time_between_sessions",
                        String.format(enUsLocale, sessionQuanta2, Arrays.copyOf(new Object[]{Integer.valueOf(sessionQuanta)}, 1)));
                LaunchSource launchSource = (LaunchSource) lifecycleStats.sourceApplication;
                bundle.putString("fb_mobile_launch_source", launchSource != null ? launchSource.toString() : "Unclassified");
                Long lastEventTime = (Long) lifecycleStats.sessionLastEventTime;
                // The last event time is divided by 1000 and truncated, or is 0 when missing; e.g.
                // 1500 gives 1.
                bundle.putLong("_logTime", (lastEventTime != null ? lastEventTime.longValue() : 0L) / 1000L);
                com.facebook.appevents.l bSettings = new com.facebook.appevents.l(appId, referrerApp);
                // Divided as a double so fractions survive; e.g. a delta of 2500 gives 2.5.
                double eventsLength = delta / 1000.0;
                boolean enabled = com.facebook.h0.c();
                // l.f is called only when h0.c() is true and bSettings is not in disabledObjects;
                // otherwise the method returns without calling it.
                if (enabled && !ReflectionBlacklist.disabledObjects.contains(bSettings)) {
                    try {
                        com.facebook.appevents.l.f(bSettings, "fb_mobile_deactivate_app", eventsLength, bundle, false, LifecycleTracker.currentSessionId());
                        return;
                    } catch (Throwable th) {
                        ReflectionBlacklist.handleThrowable(bSettings, th);
                        return;
                    }
                }
                return;
            } catch (Throwable th) {
                ReflectionBlacklist.handleThrowable(CompatSupport.class, th);
            }
        }
    }
}
