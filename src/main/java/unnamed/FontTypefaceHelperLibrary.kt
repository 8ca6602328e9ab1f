// Out of the build: the parts of FontTypefaceHelper that only serve library internals, moved here
// verbatim (R8 merged them into one class). Nothing in the app calls them, and they need internals
// with no public API: kotlinx.coroutines dispatch (DispatchedContinuation, EventLoop, Symbol),
// kotlinx.serialization descriptors, CardView's private drawable state, the Facebook SDK's crash/ANR
// reports and Graph staging requests, Gson's number limits, Room's callable flow, android.location
// hidden fields, and androidx TypefaceCompat's font-file impl (the abstract members and the subclasses
// AbstractAppComponent, BaseTaskAdapter, BaseController). The app's part, buildProviderItems and
// defaultWeatherProviders (the data provider screen's list), stays in FontTypefaceHelper.kt.
// The class is renamed FontTypefaceHelperLibrary here only so that it never clashes with the kept one.
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.cardview.widget.CardView
import com.facebook.AccessToken
import com.facebook.`GraphRequest$ParcelableResourceWithMimeType`
import com.lanbelor.interior.R
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import java.lang.reflect.Field
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import org.json.JSONArray
import org.json.JSONObject

abstract class FontTypefaceHelperLibrary {
    constructor() { ConcurrentHashMap<Any, Any>() }

    constructor(i: Int)

    companion object {
        @JvmField public val UNDEFINED: Symbol = Symbol("UNDEFINED")

        @JvmField public val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")

        // Shared zero-length array that toObjectArray returns for a null or empty list, so those
        // calls allocate nothing.
        @JvmField public val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

        // A DispatchedContinuation has a failed result wrapped as CompletedExceptionally(false,
        // cause). If its dispatcher needs to dispatch for the context, the result is stored with
        // resumeMode 1 and the continuation goes to the dispatcher. Otherwise the thread's event
        // loop is used: at a useCount of 4294967296 (2^32) or more the continuation is queued
        // unconfined. Below that, it resumes inline, or with the job's cancellation exception when
        // the job is inactive, under an updated thread context, and queued unconfined events are
        // then drained. Any other continuation resumes directly.
        public fun dispatchResume(b: Continuation2<Any?>, o: Any?): Unit { if (b is DispatchedContinuation) { val d: CoroutineDispatcher = b.dispatcher; val e: Continuation2<Any?> = b.continuation; val f: Throwable? = Result.getFailure(o); val g: Any? = if (f == null) { o } else { CompletedExceptionally(false, f) }; if (checkDispatchNeeded(d, e.getContext())) { b.result = g; b.resumeMode = 1; dispatchRunnable(d, e.getContext(), b); return; }; val h: EventLoop = ThreadLocalEventLoop.getEventLoop(); if (h.useCount >= 4294967296L) { b.result = g; b.resumeMode = 1; h.dispatchUnconfined(b); } else { h.incrementUseCount(true); try { val i: Disposable? = e.getContext().get(JobKey.KEY) as Disposable?; if (i != null && !i.isActive()) { b.resumeWith(Results.createFailure(i.getCancellationException())); } else { val j: Any? = b.countOrElement; val k: CoroutineContext = e.getContext(); val l: Any? = PreferenceStore.updateThreadContext(k, j); val m: UndispatchedCoroutine? = if (l !== PreferenceStore.NO_THREAD_ELEMENTS) UndispatchedMarker.updateUndispatchedCompletion(e, k, l) else null; try { e.resumeWith(o); } finally { if (m == null || m.shouldUnroll()) { PreferenceStore.restoreThreadContext(k, l); } } }; while (h.processUnconfinedEvent()) {} } catch (e2: Throwable) { try { b.handleFatal(e2); } catch (e3: Throwable) { h.decrementUseCount(true); throw e3; } }; h.decrementUseCount(true); }; return; }; b.resumeWith(o); }

        // Any Throwable from the dispatcher is rethrown as a DispatchException that carries the
        // dispatcher and the context.
        public fun dispatchRunnable(y: CoroutineDispatcher, v: CoroutineContext, runnable: Runnable): Unit { try { y.execute(v, runnable); } catch (e: Throwable) { throw DispatchException(e, y, v); } }

        public fun checkDispatchNeeded(y: CoroutineDispatcher, v: CoroutineContext): Boolean { try { return y.isDispatchNeeded(v); } catch (e: Throwable) { throw DispatchException(e, y, v); } }

        // Always throws. When getName() returns null, the message uses "<local class name not
        // available>".
        public fun throwSerializerNotFound(uu1: KClassLike): Nothing { val s: String? = uu1.getName(); throw SerializationException("Serializer for class '${s ?: "<local class name not available>"}' is not " + "found.\n" + "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"); }

        // The drawable state is updated, rebounded and invalidated only when the padding or either
        // card flag changed. Without compat padding the shadow padding is zero. Otherwise the
        // vertical and horizontal values are rounded up, for example 3.2 becomes 4. They are
        // applied as horizontal for left and right and vertical for top and bottom.
        public fun updateCardPadding(va1: CardViewHolder, e: Float): Unit { val b: CardViewState = va1.drawable as CardViewState; val c: CardView = va1.cardView as CardView; val useCompatPadding: Boolean = c.useCompatPadding; val preventCornerOverlap: Boolean = c.preventCornerOverlap; if (e != b.padding || b.insetForPadding != useCompatPadding || b.insetForRadius != preventCornerOverlap) { b.padding = e; b.insetForPadding = useCompatPadding; b.insetForRadius = preventCornerOverlap; b.updateBounds(null); b.invalidateSelf(); }; if (!c.useCompatPadding) { va1.setShadowPadding(0, 0, 0, 0); return; }; val b1: CardViewState = va1.drawable as CardViewState; val e1: Float = b1.padding; val a: Float = b1.radius; val i: Int = Math.ceil(CardMath.calculateVerticalPadding(e1, a, c.preventCornerOverlap).toDouble()).toInt(); val i1: Int = Math.ceil(CardMath.calculateHorizontalPadding(e1, a, c.preventCornerOverlap).toDouble()).toInt(); va1.setShadowPadding(i1, i, i1, i); }

        // The version is null when the package info is missing or the package is not found. The
        // timestamp is in whole seconds, so a timestamp of 42 gives the file name
        // "anr_log_42.json".
        public fun createAnrReport(e: String?, f: String?): ReportRecord { val ve = ReportRecord(); ve.type = ReportType.AnrReport; val context: Context = com.facebook.r.a(); val packageName = context.packageName; var s: String? = null; try { val packageManager = context.packageManager; val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0); if (packageInfo != null) { s = packageInfo.versionName; } } catch (e1: PackageManager.NameNotFoundException) { }; ve.appVersion = s; ve.reason = e; ve.callstack = f; val l1 = System.currentTimeMillis() / 1000L; ve.timestamp = l1; val s1 = StringBuffer("anr_log_").append(l1.toString()).append(".json").toString(); ve.fileName = s1; return ve; }

        // The reason is the cause's text when a cause exists, otherwise e's own. The callstack
        // lists the frames of e and then of each cause, stopping at null or at a cause that is its
        // own cause. An unmatched type gets the prefix "Unknown" with no underscore, for example
        // "Unknown42.json".
        public fun createErrorReport(e: Throwable, b: ReportType): ReportRecord { val ve = ReportRecord(); ve.type = b; val context: Context = com.facebook.r.a(); val packageName = context.packageName; var s: String?; try { val packageManager = context.packageManager; val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0); s = packageInfo?.versionName; } catch (nf: PackageManager.NameNotFoundException) { s = null; }; ve.appVersion = s; ve.reason = if (e.cause == null) { e.toString() } else { e.cause.toString() }; val f = JSONArray(); var et: Throwable? = e; var th: Throwable? = null; while (et != null && et !== th) { for (elem: StackTraceElement in et.stackTrace) { f.put(elem.toString()); }; th = et; et = et.cause; }; ve.callstack = f.toString(); val l1 = System.currentTimeMillis() / 1000L; ve.timestamp = l1; val prefix: String = when (b) { ReportType.Analysis -> { "analysis_log_" } ReportType.AnrReport -> { "anr_log_" } ReportType.CrashReport -> { "crash_log_" } ReportType.CrashShield -> { "shield_log_" } ReportType.ThreadCheck -> { "thread_check_log_" } else -> { "Unknown" } }; val s1 = StringBuffer().append(prefix).append(l1.toString()).append(".json").toString(); ve.fileName = s1; return ve; }

        // A SetDescriptor returns its own names. Any other descriptor has each element name
        // collected, and duplicate names collapse into one entry.
        public fun toHashSet(x: SerialDescriptor): Set<String> { if (x is SetDescriptor) { return x.getSerialNames(); }; val set: MutableSet<String> = HashSet(x.getElementsCount()); val e: Int = x.getElementsCount(); for (i in 0..e - 1) { set.add(x.getElementName(i)); }; return set; }

        // Normal completion returns null. The caught exception is rethrown unchanged when it
        // matches the one recorded in bt or the cancelled job's cancellation exception. With
        // nothing recorded it is returned, not thrown. Otherwise a CancellationException is
        // attached as suppressed to the recorded one, which is then thrown; any other exception
        // gets the recorded one attached as suppressed and is thrown itself.
        public suspend fun collectSafely(cw: Flow<Any?>, dw: FlowCollector<Any?>): Serializable? { val bt: ObjectRef<Any?> = ObjectRef(); try { cw.collect(ScopedFlowCollector(dw, bt)); } catch (e: Throwable) { val a: Throwable? = bt.element as Throwable?; if (a == null || a != e) { val pi: Disposable? = coroutineContext.get(JobKey.KEY) as Disposable?; val e1: CancellationException? = if (pi == null || !pi.isCancelled()) null else pi.getCancellationException(); if (e1 == null || e1 != e) { if (a == null) { return e; }; if (e is CancellationException) { Exceptions.addSuppressed(a, e); throw a; }; Exceptions.addSuppressed(e, a); throw e; } }; throw e; }; return null; }

        // Strings up to 10,000 characters pass. A longer one fails with its first 30 characters
        // followed by "...".
        public fun validateNumberString(s: String): Unit { if (s.length <= 10_000) return; NumberChecks.fail(s.substring(0, 30), "...", "Number string too large: "); }

        public fun toObjectArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> { val xs = list?.takeIf { it -> it.isNotEmpty() }?.toTypedArray(); return xs ?: EMPTY_DESCRIPTORS; }

        public fun produceCallableFlow(bz: DatabaseHandle, z1: Boolean, ss: Array<String>, callable: Callable<*>): FlowWrapper { val p = CallableProducer(z1, bz, ss, callable, null); return FlowWrapper(p, 1); }

        // SafeFlow and ContinuationFlow instances are returned as they are. Any other flow is
        // wrapped once in a ContinuationFlow.
        public fun ensureSafeFlow(cw: Flow<Any?>): Flow<Any?> { return if (cw is SafeFlow) { cw; } else { if (cw is ContinuationFlow) { cw; } else { ContinuationFlow(cw); } }; }

        // Bit 0 of i sets the target weight to 700, otherwise 400, and bit 1 asks for italic. The
        // score is 2 × |weight − target|, plus 1 on an italic mismatch, and the lowest score wins,
        // with ties keeping the earlier entry. For i = 3, a 700 upright font scores 1 and a 600
        // italic font scores 200. An empty array gives null.
        public fun findBestFontMatch(qxs: Array<FontFileInfo>, i: Int): FontFileInfo? { val i1: Int = (if ((i and 1) == 0) { 400; } else { 700; }); val z1: Boolean = (i and 2) != 0; var qx: FontFileInfo? = null; var i2: Int = Int.MAX_VALUE; for (qx1 in qxs) { val i3: Int = (Math.abs(qx1.weight - i1) * 2) + if (qx1.italic == z1) 0 else 1; if (qx == null || i2 > i3) { qx = qx1; i2 = i3; } }; return qx; }

        // The NO_VALUE sentinel separates an empty flow from a null first element. An
        // AbortFlowException thrown by this collector ends collection and is absorbed once the job
        // is confirmed active; one from another collector is rethrown.
        public suspend fun firstElement(cw: Flow<Any?>): Any? { val b: Any? = UndispatchedMarker.NO_VALUE; val a: ObjectRef<Any?> = ObjectRef(); a.element = b; val b1 = ThrowingCollector(a, 0); try { cw.collect(b1); } catch (l1: AbortFlowException) { if (l1.owner !== b1) throw l1; JobChecks.ensureActive(coroutineContext); }; val a1: Any? = a.element; if (a1 === b) { throw NoSuchElementException("Expected at least one element"); }; return a1; }

        // The holder starts as null, so an empty flow returns null here rather than throwing.
        public suspend fun firstElementOrNull(cw: Flow<Any?>): Any? { val a: ObjectRef<Any?> = ObjectRef(); val b = ThrowingCollector(a, 1); try { cw.collect(b); } catch (l1: AbortFlowException) { if (l1.owner !== b) throw l1; JobChecks.ensureActive(coroutineContext); }; return a.element; }

        @JvmField public var cachedFieldsMaskField: Field? = null

        @JvmField public var bearingAccuracyMask: Int? = null

        @JvmField public var speedAccuracyMask: Int? = null

        @JvmField public var verticalAccuracyMask: Int? = null

        // Looks up Location's private "mFieldsMask" on the first call, makes it accessible and
        // caches it. A missing field throws NoSuchFieldException.
        public fun getFieldsMaskField(): Field { if (cachedFieldsMaskField == null) { cachedFieldsMaskField = Location::class.java.getDeclaredField("mFieldsMask"); cachedFieldsMaskField!!.isAccessible = true; }; return cachedFieldsMaskField!!; }

        // Each mask getter reads its static int from Location by reflection on the first call and
        // caches it in the matching field. A null field means it has not been looked up yet.
        public fun getBearingAccuracyMask(): Int { if (bearingAccuracyMask == null) { val declaredField = Location::class.java.getDeclaredField("HAS_BEARING_ACCURACY_MASK"); declaredField.isAccessible = true; bearingAccuracyMask = declaredField.getInt(null); }; return bearingAccuracyMask!!; }

        public fun getSpeedAccuracyMask(): Int { if (speedAccuracyMask == null) { val declaredField = Location::class.java.getDeclaredField("HAS_SPEED_ACCURACY_MASK"); declaredField.isAccessible = true; speedAccuracyMask = declaredField.getInt(null); }; return speedAccuracyMask!!; }

        public fun getVerticalAccuracyMask(): Int { if (verticalAccuracyMask == null) { val declaredField = Location::class.java.getDeclaredField("HAS_VERTICAL_ACCURACY_MASK"); declaredField.isAccessible = true; verticalAccuracyMask = declaredField.getInt(null); }; return verticalAccuracyMask!!; }
        // The classifier is returned when it is a KClassLike. Otherwise ArgChecks.fail receives it
        // with the message, and null is returned only if that call returns.
        public fun toKClass(im: KTypeLike): KClassLike? { val classifier = im.getClassifier(); if (classifier is KClassLike) { return classifier; }; ArgChecks.fail(classifier, "Only KClass supported as classifier, got "); return null; }

        // The report type comes from the file name prefix. When the JSON cannot be read, only the
        // name and type are set; a missing "timestamp" gives 0.
        public fun readCrashReport(file: File): ReportRecord { val ve = ReportRecord(); val fileName2 = file.name; ve.fileName = fileName2; ve.type = when { fileName2.startsWith("crash_log_") -> ReportType.CrashReport; fileName2.startsWith("shield_log_") -> ReportType.CrashShield; fileName2.startsWith("thread_check_log_") -> ReportType.ThreadCheck; fileName2.startsWith("analysis_log_") -> ReportType.Analysis; fileName2.startsWith("anr_log_") -> ReportType.AnrReport else -> ReportType.Unknown }; val jSONObject: JSONObject? = FileStore.readJson(fileName2); if (jSONObject != null) { ve.timestamp = jSONObject.optLong("timestamp", 0L); ve.appVersion = jSONObject.optString("app_version", null); ve.reason = jSONObject.optString("reason", null); ve.callstack = jSONObject.optString("callstack", null); ve.featureNames = jSONObject.optJSONArray("feature_names"); }; return ve; }

        // The scheme is compared ignoring case. A file Uri with a path is opened read-only, while
        // a content Uri is wrapped directly. Either way it goes under the key "file" in a POST to
        // "me/staging_resources", and any other scheme throws.
        @Throws(FileNotFoundException::class) public fun createStagingRequest(token: AccessToken, uri: Uri, s: com.facebook.internal.s0): com.facebook.z { val path = uri.path; if ("file".equals(uri.scheme, true) && path != null) { val open = ParcelFileDescriptor.open(File(path), 0x10000000); val type = `GraphRequest$ParcelableResourceWithMimeType`(open); val bundle = Bundle(1); bundle.putParcelable("file", type); return com.facebook.z(token, "me/staging_resources", bundle, com.facebook.d0.POST, s); } else if ("content".equals(uri.scheme, true)) { val type = `GraphRequest$ParcelableResourceWithMimeType`(uri); val bundle = Bundle(1); bundle.putParcelable("file", type); return com.facebook.z(token, "me/staging_resources", bundle, com.facebook.d0.POST, s); } else { throw com.facebook.m("The image Uri must be either a file:// or content:// Uri"); } }

        // The length check runs first. A scale whose magnitude reaches 10000 is rejected, so
        // "1e-10000" fails while "1e-9999" parses.
        public fun parseBigDecimal(s: String): BigDecimal { validateNumberString(s); val bd = BigDecimal(s); val scale = bd.scale(); if (Math.abs(scale.toLong()) >= 10000L) { throw NumberFormatException("Number has unsupported scale: $s"); }; return bd; }

    }

    public abstract fun isSupported(): Boolean

    public abstract fun createFromFontInfo(p0: Context, p1: FontInfo, p2: Resources, p3: Int): Typeface?

    public abstract fun createFromFontFiles(p0: Context, p1: Array<FontFileInfo>, p2: Int): Typeface?

    public abstract fun setStyleFlag(p0: Int): Unit

    public abstract fun clearCache(): Unit

    public abstract fun setEnabled(p0: Boolean): Unit

    /**
     * Does nothing unless a subclass overrides it.
     */
    public open fun setCacheEnabled(enabled: Boolean): Unit {
    }

    /**
     * Returns null when there is no temp file, when copying resource i fails, or when
     * Typeface.createFromFile throws a RuntimeException. The temp file is deleted on every path
     * once it exists.
     */
    public fun createTypeface(context: Context, resources: Resources, i: Int, s: String?, i2: Int): Typeface? { val file: File = FileStore.getTempFile(context) ?: return null; try { if (!FileStore.copyToFile(file, resources, i)) { return null; }; return Typeface.createFromFile(file.path); } catch (e: RuntimeException) { return null; } finally { file.delete() } }
}
