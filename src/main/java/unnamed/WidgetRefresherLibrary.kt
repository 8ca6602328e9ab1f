// Out of the build (not listed in kotlin-files.txt): the parts of WidgetRefresher that only serve
// library internals, moved here verbatim. Nothing in the app calls them, and they need internals
// with no public API: the four abstract reflection accessors and the guarded reflection lookups
// (Gson's reflection helper, ReflectionBlacklist), okio's zip reader (readLocalFileHeader,
// readCentralDirectoryEntry, readExtraFields, buildZipTree: ZipEntry, ZipPath, DownloadCallback,
// ObjectRef/LongRef), kotlinx.coroutines' channel factory and continuation plumbing
// (createChannel, createContinuation, startUndispatched, intercepted, invokeAllSuspend, the
// CLOSED_EMPTY/REMOVED_TASK tokens, ConcurrencyLimiter), emoji2's walkViewParents, the
// pin-widget support check and interleave (no caller). WidgetRefresher.kt keeps the daily-widget
// drawing the app calls (findSelectedSavedLocation, setWidgetImage, updateDailyWidgets,
// updateWidgetViews).
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.RemoteViews
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.lanbelor.interior.R
import com.lanbelor.interior.model.DailyForecastModel
import com.lanbelor.interior.widgets.ForecastWidgetDaily

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Shared helpers: daily forecast widget rendering, zip entry parsing,
 * guarded reflection lookups and coroutine plumbing.
 */
abstract class WidgetRefresherLibrary /* was part of WidgetRefresher */: SuspendingHelperContract {

    /**
     * Subclasses supply how a class's field names are listed; the companion helpers below do not
     * reach these four abstract members.
     */
    abstract fun getFieldNames(clazz: Class<*>): Array<String>

    abstract fun findAccessMethod(clazz: Class<*>, field: Field): Method

    abstract fun getNoArgConstructor(clazz: Class<*>): Constructor<*>

    abstract fun isNativeClass(clazz: Class<*>): Boolean

    companion object {

        /**
         * Formats an int for the zip error messages in base 16 with a "0x" prefix, for example 255
         * gives "0xff".
         */
        fun toHexString(value: Int): String {
            return "0x" + value.toString(16)
        }

        /**
         * Lets the block build its own continuation when it implements ContinuationFactory;
         * otherwise the choice rests on the caller continuation's context. An
         * EmptyCoroutineContext, compared by identity, yields an UnconfinedContinuation, and any
         * other context yields a DispatchedContinuation that also keeps that context.
         */
        fun createContinuation(
            context: ContextHolder,
            continuation: ContextHolder,
            block: SuspendFunction2
        ): Continuation2 {
            return if (block is ContinuationFactory) {
                (block as ContinuationFactory).create(context, continuation)
            } else {
                val baseContext: ContinuationContext = continuation.context
                if (baseContext === EmptyCoroutineContext)
                    UnconfinedContinuation(continuation, context, block)
                else
                    DispatchedContinuation(continuation, baseContext, block, context)
            }
        }

        /**
         * Invokes the block directly on the calling thread with no dispatch step. The continuation
         * is first wrapped, with ContextContinuationWrapper carrying the context whenever it is
         * not EmptyCoroutineContext. Whatever the block returns is passed back unchanged.
         */
        fun startUndispatched(
            block: SuspendFunction2,
            receiver: Any?,
            continuation: Continuation2
        ): Any? {
            val context: ContinuationContext = continuation.context
            val wrapped: Continuation2 = if (context === EmptyCoroutineContext)
                ContinuationWrapper(continuation)
            else
                ContextContinuationWrapper(continuation, context)
            return block.invoke(receiver, wrapped)
        }

        /**
         * Runs in two phases. The block first registers callbacks through ForEachLambda into
         * pending, and only after it finishes are they called in order. Every callback runs even
         * if an earlier one throws. The first throwable is kept, later ones are attached to it as
         * suppressed, and it is rethrown at the end. For example, if callbacks two and three of
         * three fail, two's error is thrown carrying three's.
         */
        suspend fun invokeAllSuspend(callbacks: List<Any?>, block: SuspendBlock) {
            val pending: MutableList<ResultCallback> = ArrayList()
            block.execute(ForEachLambda(callbacks, pending, null))

            var failure: Throwable? = null
            for (callback: ResultCallback in pending) {
                try {
                    callback()
                } catch (t: Throwable) {
                    if (failure == null) {
                        failure = t
                    } else {
                        AbstractEncoder.addSuppressedSafely(failure, t)
                    }
                }
            }

            if (failure !== null) {
                throw failure
            }
        }

        val closedEmptyToken = SentinelValue("CLOSED_EMPTY")

        /**
         * Looks up a public method, including inherited ones, via getMethod. Once WidgetRefresher
         * is on the blacklist this returns null without trying. A missing method also gives null
         * silently, while any other throwable is first reported to ReflectionBlacklist.
         */
        fun getPublicMethodOrNull(
            owner: Class<*>,
            name: String,
            vararg params: Class<*>?
        ): Method? {
            if (ReflectionBlacklist.blacklisted.contains(WidgetRefresher::class.java)) return null
            return try {
                owner.getMethod(name, *params)
            } catch (ignored: NoSuchMethodException) {
                null
            } catch (throwable: Throwable) {
                ReflectionBlacklist.report(WidgetRefresher::class.java, throwable)
                null
            }
        }

        val removedTaskToken = SentinelValue("REMOVED_TASK")

        fun walkViewParents(
            outInfo: EditorInfo,
            inputConnection: InputConnection?,
            textView: TextView
        ) {
            if (inputConnection != null && outInfo.hintText === null) {
                // Walks up the view hierarchy without acting on any parent.
                var parent: ViewParent? = textView.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * On releases below Android O the answer is false without asking PinWidgetSupport.
         */
        fun canRequestPinAppWidget(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PinWidgetSupport.isRequestPinSupported(context)
            } else {
                false
            }
        }

        val concurrencyLimiter: ConcurrencyLimiter = ConcurrencyLimiter(2)

        /**
         * Maps a capacity code and overflow policy to a channel. Zero with SUSPEND gives a
         * zero-capacity BufferedChannel, and zero with another policy gives a ConflatedChannel of
         * one slot under that policy. Int.MAX_VALUE ignores the policy, and any other value is
         * used as the size itself.
         */
        fun createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): BufferedChannel<Any?>? {
            return when (capacity) {
                0 -> {
                    if (onBufferOverflow === BufferOverflow.SUSPEND)
                        BufferedChannel<Any?>(0)
                    else
                        ConflatedChannel<Any?>(1, onBufferOverflow)
                }
                // -2: buffered with the default capacity
                -2 -> {
                    if (onBufferOverflow === BufferOverflow.SUSPEND)
                        BufferedChannel<Any?>(ChannelDefaults.defaultCapacity)
                    else
                        ConflatedChannel<Any?>(1, onBufferOverflow)
                }
                // -1: conflated
                -1 -> {
                    // A conflated request with SUSPEND becomes a one-slot channel that drops the
                    // oldest element. Any other policy is rejected with an exception message.
                    if (onBufferOverflow === BufferOverflow.SUSPEND)
                        ConflatedChannel<Any?>(1, BufferOverflow.DROP_OLDEST)
                    else {
                        ApiCompatHelper.throwIllegalArgument(
                            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                        )
                        null
                    }
                }
                // unlimited
                Int.MAX_VALUE ->
                    BufferedChannel<Any?>(Int.MAX_VALUE)
                else -> {
                    if (onBufferOverflow === BufferOverflow.SUSPEND)
                        BufferedChannel<Any?>(capacity)
                    else
                        ConflatedChannel<Any?>(capacity, onBufferOverflow)
                }
            }
        }

        /**
         * Same guard and error handling as getPublicMethodOrNull, but getDeclaredMethod sees only
         * methods declared on owner itself, private ones included, and none it inherits.
         */
        fun getDeclaredMethodOrNull(owner: Class<*>, name: String, vararg params: Class<*>?): Method? {
            if (ReflectionBlacklist.blacklisted.contains(WidgetRefresher::class.java)) return null
            return try {
                owner.getDeclaredMethod(name, *params)
            } catch (ignored: NoSuchMethodException) {
                null
            } catch (throwable: Throwable) {
                ReflectionBlacklist.report(WidgetRefresher::class.java, throwable)
                null
            }
        }

        /**
         * Loads a class by name with the same blacklist guard. ClassNotFoundException gives null
         * quietly, and any other failure is reported before returning null.
         */
        fun classForNameOrNull(className: String): Class<*>? {
            if (ReflectionBlacklist.blacklisted.contains(WidgetRefresher::class.java)) return null
            return try {
                Class.forName(className)
            } catch (ignored: ClassNotFoundException) {
                null
            } catch (throwable: Throwable) {
                ReflectionBlacklist.report(WidgetRefresher::class.java, throwable)
                null
            }
        }

        /**
         * Only ContinuationImpl instances are intercepted. Any other continuation, or a null
         * result from intercepted(), hands back the original continuation.
         */
        fun intercepted(continuation: Continuation2): Continuation2 {
            val impl: ContinuationImpl = continuation as? ContinuationImpl
                ?: return continuation
            return impl.intercepted() ?: continuation
        }

        /**
         * Builds a path-to-entry map shaped as a tree, seeded with a "/" directory entry so every
         * climb ends there. Entries are handled in the order NameComparator(11) sorts them, and
         * the LinkedHashMap keeps that insertion order in the result.
         */
        fun buildZipTree(entries: ArrayList<ZipEntry>): LinkedHashMap<ZipPath, ZipEntry> {
            val root: ZipPath = PathFactory.get("/", false)
            val result: LinkedHashMap<ZipPath, ZipEntry> = MapBuilder.linkedMapOf<ZipPath, ZipEntry>(
                KeyValue(root, ZipEntry(root, true))
            )
            val sorted: List<ZipEntry> = ListUtils.sorted<ZipEntry>(entries, NameComparator(11))

            val entryIterator: Iterator<ZipEntry> = sorted.iterator()
            while (entryIterator.hasNext()) {
                var current: ZipEntry = entryIterator.next()
                // put stores the entry even when the path was already mapped. In that case the
                // entry is not linked again, since whatever held the path before was already
                // attached to a parent.
                val previous: ZipEntry? = result.put(current.path, current)
                if (previous !== null) {
                    continue
                }

                // Climbs toward the root, adding this path to its parent's children. A missing
                // parent is created as a directory entry and the climb goes on from it. For
                // "/a/b/c.txt" with nothing else present, this creates "/a/b" and "/a", then stops
                // when "/a" is added under "/".
                while (true) {
                    val path: ZipPath = current.path
                    val parentPath: ZipPath? = path.parent()
                    if (parentPath === null) break

                    val parentEntry: ZipEntry? = result.get(parentPath)
                    if (parentEntry !== null) {
                        parentEntry.children.add(path)
                        break
                    } else {
                        current = ZipEntry(parentPath, true)
                        result.put(parentPath, current)
                        current.children.add(path)
                    }
                }
            }
            return result
        }

        /**
         * Calls method on receiver, or statically when receiver is null, after checking the
         * receiver with owner.cast. A failed cast reaches the outer catch and is reported.
         * IllegalAccessException and InvocationTargetException from invoke return null without a
         * report. The blacklist check short-circuits everything.
         */
        fun invokeMethodSafely(
            owner: Class<*>,
            method: Method,
            receiver: Any?,
            vararg args: Any?
        ): Any? {
            if (ReflectionBlacklist.blacklisted.contains(WidgetRefresher::class.java)) return null
            return try {
                val typedReceiver: Any? = receiver?.let { owner.cast(it) }
                try {
                    method.invoke(typedReceiver, *args)
                } catch (ignored: IllegalAccessException) {
                    null
                } catch (ignored: InvocationTargetException) {
                    null
                }
            } catch (throwable: Throwable) {
                ReflectionBlacklist.report(WidgetRefresher::class.java, throwable)
                null
            }
        }
        /**
         * Alternates characters, starting with shortenedUrl. That string must be as long as
         * remaining or one longer, otherwise the input is rejected. For example, "ace" and "bd"
         * give "abcde".
         */
        fun interleave(shortenedUrl: String, remaining: String): String? {
            val delta: Int = shortenedUrl.length - remaining.length
            if (delta < 0 || delta > 1) {
                ApiCompatHelper.throwIllegalArgument("Invalid input received")
                return null
            }

            val builder = StringBuilder(shortenedUrl.length + remaining.length)
            for (index in 0 until shortenedUrl.length) {
                builder.append(shortenedUrl[index])
                if (remaining.length > index) {
                    builder.append(remaining[index])
                }
            }
            return builder.toString()
        }

        /**
         * Reads one local header at the reader's position. With a null expectedEntry it only steps
         * past the header, returning null after skipping the name and extra bytes. Otherwise it
         * returns a copy of expectedEntry plus three values collected from the local extra fields.
         */
        fun readLocalFileHeader(reader: DownloadCallback, expectedEntry: ZipEntry?): ZipEntry? {
            val signature: Int = reader.readInt()
            // The signature must match this fixed constant exactly, and a mismatch is reported
            // with both values in hex.
            if (signature != 67324752) {
                ZipErrors.expectedSignature(
                    "bad zip: expected ",
                    toHexString(67324752),
                    " but was ",
                    toHexString(signature)
                )
                return null
            }

            // Two bytes are skipped before the flags. Any entry with bit 0 of the flags set is
            // refused.
            reader.skip(2L)
            val flags = reader.readShort().toInt() and 0xffff
            if ((flags and 1) != 0) {
                IoErrors.fail(
                    "unsupported zip: general purpose bit flag=${toHexString(flags)}"
                )
                return null
            }

            // Skips the method, time, date, CRC and size fields, 2+2+2+4+4+4 = 18 bytes. Their
            // values come from expectedEntry, not from this header.
            reader.skip(18L)
            val nameLength = reader.readShort().toLong() and 0xffffL
            val extraLength = reader.readShort().toInt() and 0xffff
            reader.skip(nameLength)
            if (expectedEntry === null) {
                reader.skip(extraLength.toLong())
                return null
            }

            // The refs let LocalExtraReader hand values out of the callback. A field whose header
            // ID never appears leaves its ref at null.
            val extras: ObjectRef<Int?> = ObjectRef<Int?>()
            val extraTimestamp: ObjectRef<Int?> = ObjectRef<Int?>()
            val extendedTimestamp: ObjectRef<Int?> = ObjectRef<Int?>()
            readExtraFields(
                reader,
                extraLength,
                LocalExtraReader(reader, extras, extraTimestamp, extendedTimestamp)
            )

            return ZipEntry(
                expectedEntry.path,
                expectedEntry.isDirectory,
                expectedEntry.comment,
                expectedEntry.crc,
                expectedEntry.compressedSize,
                expectedEntry.size,
                expectedEntry.compressionMethod,
                expectedEntry.offset,
                expectedEntry.lastModifiedDate,
                expectedEntry.lastModifiedTime,
                expectedEntry.zip64Size,
                expectedEntry.zip64CompressedSize,
                expectedEntry.zip64Offset,
                extras.value,
                extraTimestamp.value,
                extendedTimestamp.value
            )
        }

        /**
         * Walks a block of length bytes made of records with a 2-byte ID, a 2-byte size and a
         * payload. Each record is handed to onField, and whatever the callback leaves unread is
         * skipped. The loop ends exactly at zero, so a record overrunning the block is reported
         * rather than read into the next header.
         */
        fun readExtraFields(reader: DownloadCallback, length: Int, onField: SuspendFunction2) {
            val buffer: BufferedBuffer = reader.buffer
            var remaining = length.toLong()

            while (remaining != 0L) {
                if (remaining < 4L) {
                    IoErrors.fail("bad zip: truncated header in extra field")
                    break
                }

                val headerId = reader.readShort().toInt() and 0xffff
                val dataSize = reader.readShort().toLong() and 0xffffL
                val payloadRemaining = remaining - 4L
                if (payloadRemaining < dataSize) {
                    IoErrors.fail("bad zip: truncated value in extra field")
                    break
                }

                // Buffers the whole payload first so that buffer.size can measure what onField
                // reads. The value named consumed is really dataSize minus the bytes read. For
                // example, with dataSize 8 and 6 bytes read, 2 are skipped, while reading 9 gives
                // -1 and an error.
                reader.require(dataSize)
                val beforePayload = buffer.size
                onField.invoke(headerId, dataSize)
                val consumed = buffer.size + dataSize - beforePayload

                if (consumed < 0L) {
                    IoErrors.fail("unsupported zip: too many bytes processed for $headerId")
                    break
                }

                if (consumed > 0L) {
                    buffer.skip(consumed)
                }
                remaining = payloadRemaining - dataSize
            }
        }

        /**
         * Parses one central directory record in file order: the fixed fields, then the name, the
         * extra fields and the comment. The reader therefore ends at the next record. The stored
         * path is the name resolved under "/", and a trailing "/" marks a directory.
         */
        fun readCentralDirectoryEntry(reader: DownloadCallback): ZipEntry? {
            val signature: Int = reader.readInt()
            if (signature != 33639248) {
                ZipErrors.expectedSignature(
                    "bad zip: expected ",
                    toHexString(33639248),
                    " but was ",
                    toHexString(signature)
                )
                return null
            }

            // Two 2-byte version fields are skipped before the flags. As in the local header, bit
            // 0 of the flags is refused.
            reader.skip(4L)
            val flags = reader.readShort().toInt() and 0xffff
            if ((flags and 1) != 0) {
                IoErrors.fail(
                    "unsupported zip: general purpose bit flag=${toHexString(flags)}"
                )
                return null
            }

            val compressionMethod = reader.readShort().toInt() and 0xffff
            val lastModifiedTime = reader.readShort().toInt() and 0xffff
            val lastModifiedDate = reader.readShort().toInt() and 0xffff
            val crc = reader.readInt().toLong() and 0xffffffffL

            // Sizes and offset live in refs because Zip64ExtraReader may replace them with the
            // wider values it reads.
            val compressedSize = LongRef()
            compressedSize.value = reader.readInt().toLong() and 0xffffffffL
            val size = LongRef()
            size.value = reader.readInt().toLong() and 0xffffffffL

            val nameLength = reader.readShort().toInt() and 0xffff
            val extraLength = reader.readShort().toInt() and 0xffff
            val commentLength = reader.readShort().toInt() and 0xffff

            val zip64Size = ObjectRef<Long?>()
            val zip64CompressedSize = ObjectRef<Long?>()
            val zip64Offset = ObjectRef<Long?>()

            // Skips 8 bytes of disk number and attributes to reach the 4-byte local header offset.
            // The offset and the sizes are read as unsigned 32-bit values.
            reader.skip(8L)
            val offset = LongRef()
            offset.value = reader.readInt().toLong() and 0xffffffffL

            val name = reader.readUtf8(nameLength)
            if (name.contains('\u0000')) {
                IoErrors.fail("bad zip: filename contains 0x00")
                return null
            }

            // Each 32-bit field at its largest value, 4294967295, needs an 8-byte replacement in
            // the zip64 extra. For example, maxed compressed size and size give zip64Bytes = 16.
            val requiresZip64 = compressedSize.value == 4294967295L
            var zip64Bytes = 0L
            if (requiresZip64) {
                zip64Bytes = 0L + 8L
            }
            if (offset.value == 4294967295L) {
                zip64Bytes += 8L
            }
            if (size.value == 4294967295L) {
                zip64Bytes += 8L
            }

            // Only Zip64ExtraReader holds this flag. If any field needed a zip64 value and the
            // flag stays false, the entry is rejected.
            val hasZip64Extra = BooleanRef()
            readExtraFields(
                reader,
                extraLength,
                Zip64ExtraReader(
                    hasZip64Extra,
                    zip64Bytes,
                    size,
                    reader,
                    compressedSize,
                    offset,
                    zip64Size,
                    zip64CompressedSize,
                    zip64Offset
                )
            )
            if (zip64Bytes > 0L && !hasZip64Extra.value) {
                IoErrors.fail("bad zip: zip64 extra required but absent")
                return null
            }

            val comment = reader.readUtf8(commentLength)
            val path: ZipPath = PathFactory.get("/", false).resolve(name)
            val isDirectory = name.endsWith("/")

            return ZipEntry(
                path,
                isDirectory,
                comment,
                crc,
                compressedSize.value,
                size.value,
                compressionMethod,
                offset.value,
                lastModifiedDate,
                lastModifiedTime,
                zip64Size.value,
                zip64CompressedSize.value,
                zip64Offset.value
            )
        }
    }
}
