// Out of the build: the ConfigTask kinds that only serve library internals, moved here verbatim
// from ConfigTask.invoke's switch. No app code creates a ConfigTask of these kinds, and each needs
// internals with no public API: 1 (kotlin's array-as-iterable holder), 5 (okhttp's internal HTTP/2
// connection), 10 and 16 (kotlinx.serialization, not a dependency), 11 (okio's class-path zip file
// system), 13, 14, 15, 17 (coroutine/lifecycle internals), 20 (a private lambda of work-runtime's
// WorkContinuationImpl that this work-runtime version does not have).
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several unrelated small tasks picked by an integer kind; each kind casts the same
 * target argument to the type it needs, so a target of the wrong type fails with a
 * ClassCastException at the cast.
 */
final class ConfigTaskLibrary {
    /**
     * Returns the task's result, UnitValue.INSTANCE for the kinds run only for their effect (14
     * and 5), and null for a kind with no case.
     */
    public final Object invoke(int n, Object target) {
        // Read once so that every effect-only branch returns the same shared instance.
        final UnitValue unit = UnitValue.INSTANCE;
        switch (n) {
                case 20: {
                    // The target goes straight to the static call and its result is returned
                    // unchanged.
                    return WorkContinuationImpl.a((WorkContinuationImpl)target);
                }
                case 17: {
                    // Only the list's first element is used; an empty list throws
                    // IndexOutOfBoundsException before resolve is reached.
                    return ((PendingTask)((ArrayList)target).get(0)).resolve();
                }
                case 16: {
                    final Descriptor serializer = (Descriptor)target;
                    // The descriptor is wrapped together with its own name field, so the wrapper
                    // carries the same name as the descriptor it holds.
                    return DescriptorUtils.wrap(serializer, serializer.name);
                }
                case 15: {
                    // Nothing is computed; the cast alone checks the target's type before it is
                    // handed back.
                    return (Pending)target;
                }
                case 14: {
                    final LifecycleSource provider = (LifecycleHost)target;
                    // Registers a StateObserver of kind 0 that also holds the provider, so the
                    // observer can reach it back when lifecycle events arrive.
                    provider.getLifecycle().addObserver(new StateObserver(provider, 0));
                    return unit;
                }
                case 13: {
                    final NullableHolder nullableHolder = (NullableHolder)target;
                    // The holder passes through BindingErrors.requireNonNull, whose result is
                    // returned.
                    return BindingErrors.requireNonNull(nullableHolder);
                }
                case 11: {
                    // Builds the list of class-path roots: directory roots first, then one zip
                    // tree for each jar found through its manifest.
                    final ClassPathScanner classPathScanner = (ClassPathScanner)target;
                    final ClassLoader classLoader = classPathScanner.classLoader;
                    final BaseFileSystem fileSystem = classPathScanner.fileSystem;
                    // Resources named by the empty string; each URL found is one candidate
                    // directory root.
                    final Enumeration<URL> resources = classLoader.getResources("");
                    final ArrayList<URL> list = Collections.list(resources);
                    final ArrayList list2 = new ArrayList<>();
                    for (final URL next : list) {
                        IconNamePair pair2;
                        // Only URLs with the "file" protocol become roots; any other protocol
                        // yields null and is left out of the list.
                        if (Intrinsics.areEqual(next.getProtocol(), "file")) {
                            final String separator = ZipPath.SEPARATOR;
                            // The URL is turned into a File through its URI, then into a path of
                            // the zip path type.
                            final ZipPath of = PathFactory.of(new File(next.toURI()));
                            pair2 = new IconNamePair(fileSystem, of);
                        }
                        else {
                            pair2 = null;
                        }
                        if (pair2 != null) {
                            list2.add(pair2);
                        }
                    }
                    // Jars are found through their manifest entries, since each such entry's URL
                    // names the jar that holds it.
                    final Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    final ArrayList<URL> list3 = Collections.list(resources2);
                    final ArrayList list4 = new ArrayList();
                    for (final URL next2 : list3) {
                        final String urlString = next2.toString();
                        IconNamePair pair3;
                        resolved: {
                            // Only URLs starting "jar:file:" are parsed; others fall through to a
                            // null pair and are skipped.
                            if (StringReplacer.startsWith(urlString, "jar:file:", false)) {
                                // The position of the '!' that separates the jar's location from
                                // the entry inside it; without one the URL is skipped.
                                final int indexOf = StringBuilderUtils.indexOf(6, urlString, "!");
                                if (indexOf != -1) {
                                    final String separator2 = ZipPath.SEPARATOR;
                                    // substring(4, indexOf) drops the leading "jar:", so
                                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives
                                    // "file:/a/b.jar", which is turned into a File.
                                    final ZipPath of2 = PathFactory.of(new File(URI.create(urlString.substring(4, indexOf))));
                                    // The handle opened here is closed on every path: after the
                                    // tree is built, or in the failure block before the error is
                                    // rethrown.
                                    final ZipFileHandle open = fileSystem.open(of2);
                                    Throwable failure;
                                    handleFailed: {
                                        DownloadCallback realSource;
                                        Throwable readerFailure;
                                        readerFailed: {
                                            long entryIndex;
                                            long eocdOffset;
                                            int diskNumber;
                                            int directoryDisk;
                                            long diskEntryCount;
                                            long totalEntryCount;
                                            eocdFound: {
                                                try {
                                                    // The end of central directory record takes at least
                                                    // 22 bytes, so its latest possible start is 22 bytes
                                                    // before the end.
                                                    final long size = open.size();
                                                    eocdOffset = size - 22L;
                                                    if (eocdOffset < 0L) {
                                                        // A file shorter than 22 bytes cannot hold the
                                                        // record; a 10-byte file gives offset -12 and lands
                                                        // here.
                                                        throw new IOException("not a zip: size=" + open.size());
                                                    }
                                                    // Scan backwards for the end of central directory record
                                                    final long max = Math.max(size - 65558L, 0L);
                                                    // Counts central directory entries read later; it is
                                                    // set here because the scan loop is the first place
                                                    // that must assign it.
                                                    entryIndex = 0L;
                                                    do {
                                                        // Each try opens a fresh source at the current
                                                        // offset, which is closed again before moving one
                                                        // byte back.
                                                        final ZipSource source = open.source(eocdOffset);
                                                        realSource = new DownloadCallback(source);
                                                        try {
                                                            // A matching 4-byte signature marks the record's
                                                            // start; reaching the lower bound without a match
                                                            // ends the scan with an error.
                                                            if (realSource.readInt() == 101010256) {
                                                                // Each 16-bit field is masked with 0xffff so it
                                                                // reads as unsigned, 0 to 65535, instead of going
                                                                // negative.
                                                                diskNumber = realSource.readShort() & 0xffff;
                                                                directoryDisk = realSource.readShort() & 0xffff;
                                                                diskEntryCount = realSource.readShort() & 0xffff;
                                                                totalEntryCount = realSource.readShort() & 0xffff;
                                                                // Leaves the scan with realSource still open,
                                                                // positioned just after the four counts, so the rest
                                                                // of the record can be read from it.
                                                                break eocdFound;
                                                            }
                                                        }
                                                        catch (final Throwable readError) {
                                                            readerFailure = readError;
                                                            // A read error goes to the readerFailed block, which
                                                            // closes realSource before the error travels on.
                                                            break readerFailed;
                                                        }
                                                        realSource.close();
                                                        // Steps back one byte; for a 100-byte file the lower
                                                        // bound is 0, so offsets 78 down to 0 are tried.
                                                        --eocdOffset;
                                                    } while (eocdOffset >= max);
                                                    throw new IOException("not a zip: end of central directory signature not found");
                                                }
                                                catch (final Throwable scanError) {
                                                    // Errors from the size check, the scan or the
                                                    // not-found case go to handleFailed, which closes
                                                    // the handle and rethrows.
                                                    failure = scanError;
                                                    break handleFailed;
                                                }
                                            }
                                            int commentLength;
                                            canSecureFrame canSecureFrame;
                                            try {
                                                // Archives split over several disks are refused: the
                                                // entries on this disk must equal the total and both
                                                // disk numbers must be 0.
                                                if (diskEntryCount != totalEntryCount || diskNumber != 0 || directoryDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the 4-byte central directory size; the
                                                // 4-byte offset that follows is masked to an
                                                // unsigned value.
                                                realSource.skip(4L);
                                                final long n3 = realSource.readInt() & 0xffffffffL;
                                                final int n4 = realSource.readShort() & 0xffff;
                                                // The record's entry count, central directory offset
                                                // and comment length; a Zip64 record found below
                                                // replaces the first two.
                                                canSecureFrame = new canSecureFrame(diskEntryCount, n3, commentLength = n4);
                                                realSource.skipComment(commentLength);
                                            }
                                            catch (final Throwable recordError) {
                                                readerFailure = recordError;
                                                break readerFailed;
                                            }
                                            ZipTree tree;
                                            try {
                                                realSource.close();
                                                // A Zip64 locator takes the 20 bytes just before the
                                                // end record, so it is looked for only when that
                                                // position is past the file's start.
                                                final long locatorOffset = eocdOffset - 20L;
                                                if (locatorOffset > 0L) {
                                                    final ZipSource source2 = open.source(locatorOffset);
                                                    final DownloadCallback downloadCallback = new DownloadCallback(source2);
                                                    Throwable locatorFailure;
                                                    locatorDone: {
                                                        try {
                                                            // Zip64 end of central directory locator
                                                            if (downloadCallback.readInt() == 117853008) {
                                                                // The locator gives the disk holding the Zip64
                                                                // record and that record's offset; the total disk
                                                                // count read next must be 1.
                                                                final int int1 = downloadCallback.readInt();
                                                                final long long1 = downloadCallback.readLong();
                                                                if (downloadCallback.readInt() != 1 || int1 != 0) {
                                                                    throw new IOException("unsupported zip: spanned");
                                                                }
                                                                // The Zip64 end record is read from the offset the
                                                                // locator gave.
                                                                final ZipSource source3 = open.source(long1);
                                                                final DownloadCallback dataStream = new DownloadCallback(source3);
                                                                Throwable zip64Failure;
                                                                zip64Done: {
                                                                    canSecureFrame c2;
                                                                    try {
                                                                        final int int2 = dataStream.readInt();
                                                                        if (int2 != 101075792) {
                                                                            // The message shows the expected and the found
                                                                            // signature in hex.
                                                                            throw new IOException("bad zip: expected " + ZipUtils.hexString(101075792) + " but was " + ZipUtils.hexString(int2));
                                                                        }
                                                                        // Skips the record's size and its two version fields
                                                                        // to reach the disk numbers.
                                                                        dataStream.skip(12L);
                                                                        final int int3 = dataStream.readInt();
                                                                        final int int4 = dataStream.readInt();
                                                                        final long long2 = dataStream.readLong();
                                                                        // The 64-bit entry count on this disk must equal the
                                                                        // total, and both disk numbers must be 0, or the
                                                                        // archive counts as spanned.
                                                                        if (long2 != dataStream.readLong() || int3 != 0 || int4 != 0) {
                                                                            throw new IOException("unsupported zip: spanned");
                                                                        }
                                                                        // Skips the 8-byte central directory size to reach
                                                                        // its 64-bit offset.
                                                                        dataStream.skip(8L);
                                                                        final long long3 = dataStream.readLong();
                                                                        // The 64-bit count and offset replace the 32-bit
                                                                        // ones, while the comment length from the first
                                                                        // record is kept.
                                                                        c2 = new canSecureFrame(long2, long3, commentLength);
                                                                    }
                                                                    catch (final Throwable zip64Error) {
                                                                        try {
                                                                            dataStream.close();
                                                                        }
                                                                        catch (final Throwable zip64CloseError) {
                                                                            // A failure to close is attached to the first error
                                                                            // as suppressed, so the parse error stays the one
                                                                            // reported.
                                                                            ExceptionUtils.addSuppressed(zip64Error, zip64CloseError);
                                                                        }
                                                                        zip64Failure = zip64Error;
                                                                        break zip64Done;
                                                                    }
                                                                    try {
                                                                        dataStream.close();
                                                                        zip64Failure = null;
                                                                    }
                                                                    catch (final Throwable zip64CloseError) {
                                                                        // After a successful parse, a failure to close is
                                                                        // itself the error thrown.
                                                                        zip64Failure = zip64CloseError;
                                                                    }
                                                                    // Reached only when parsing succeeded, so a failed
                                                                    // Zip64 read never overwrites the record read
                                                                    // earlier.
                                                                    canSecureFrame = c2;
                                                                }
                                                                if (zip64Failure != null) {
                                                                    // Thrown inside the locator's try, so the catch
                                                                    // below also closes the locator stream before the
                                                                    // error moves on.
                                                                    throw zip64Failure;
                                                                }
                                                            }
                                                        }
                                                        catch (final Throwable locatorError) {
                                                            try {
                                                                downloadCallback.close();
                                                            }
                                                            catch (final Throwable locatorCloseError) {
                                                                ExceptionUtils.addSuppressed(locatorError, locatorCloseError);
                                                            }
                                                            locatorFailure = locatorError;
                                                            break locatorDone;
                                                        }
                                                        try {
                                                            downloadCallback.close();
                                                            locatorFailure = null;
                                                        }
                                                        catch (final Throwable locatorCloseError) {
                                                            locatorFailure = locatorCloseError;
                                                        }
                                                    }
                                                    if (locatorFailure != null) {
                                                        // Caught by the enclosing catch, which sends it to
                                                        // handleFailed to close the handle.
                                                        throw locatorFailure;
                                                    }
                                                }
                                                final ArrayList list5 = new ArrayList();
                                                // The central directory is read in one pass from its
                                                // offset, one entry after another.
                                                final ZipSource directorySource = open.source(canSecureFrame.offset);
                                                final DownloadCallback downloadCallback2 = new DownloadCallback(directorySource);
                                                Throwable directoryFailure;
                                                entriesDone: {
                                                    try {
                                                        final long entryCount = canSecureFrame.entryCount;
                                                        // Reads exactly the count the end record gave,
                                                        // starting from the counter set to 0 earlier.
                                                        for (; entryIndex < entryCount; entryIndex += 1L) {
                                                            final ZipEntryInfo p2 = ZipUtils.readEntry(downloadCallback2);
                                                            // Each entry's local header must start before the
                                                            // central directory; an entry pointing at or past it
                                                            // fails the whole jar.
                                                            if (p2.localHeaderOffset >= canSecureFrame.offset) {
                                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                                            }
                                                            final ZipPath entryRoot = ClassPathScanner.ROOT;
                                                            // Only entries whose name passes EntryFilter are
                                                            // kept for the tree; the others are read past and
                                                            // dropped.
                                                            if (EntryFilter.matches(p2.name)) {
                                                                list5.add(p2);
                                                            }
                                                        }
                                                    }
                                                    catch (final Throwable entryError) {
                                                        try {
                                                            downloadCallback2.close();
                                                        }
                                                        catch (final Throwable entryCloseError) {
                                                            ExceptionUtils.addSuppressed(entryError, entryCloseError);
                                                        }
                                                        directoryFailure = entryError;
                                                        break entriesDone;
                                                    }
                                                    try {
                                                        downloadCallback2.close();
                                                        directoryFailure = null;
                                                    }
                                                    catch (final Throwable entryCloseError) {
                                                        directoryFailure = entryCloseError;
                                                    }
                                                }
                                                if (directoryFailure != null) {
                                                    throw directoryFailure;
                                                }
                                                // The kept entries are arranged into a map that the
                                                // ZipTree serves paths from, together with the jar's
                                                // path and the file system.
                                                final LinkedHashMap zipTree = ZipUtils.buildZipTree(list5);
                                                tree = new ZipTree(of2, fileSystem, zipTree);
                                            }
                                            catch (final Throwable treeError) {
                                                failure = treeError;
                                                break handleFailed;
                                            }
                                            try {
                                                // The tree is already built from the entries read,
                                                // so the handle is closed here and an error on
                                                // closing is ignored.
                                                open.close();
                                            }
                                            catch (final Throwable ignored) {}
                                            final ZipPath root = ClassPathScanner.ROOT;
                                            // The jar's tree is paired with the root path, in the
                                            // same pair type used for directory roots.
                                            pair3 = new IconNamePair(tree, root);
                                            break resolved;
                                        }
                                        try {
                                            // The throw inside this try is caught by its own
                                            // catch, so failure becomes readerFailure, or the
                                            // close error if closing fails.
                                            realSource.close();
                                            throw readerFailure;
                                        }
                                        catch (final Throwable closeError) {
                                            failure = closeError;
                                        }
                                    }
                                    if (open != null) {
                                        try {
                                            open.close();
                                        }
                                        catch (final Throwable handleCloseError) {
                                            // An error while closing the handle is attached to the
                                            // failure as suppressed, keeping the failure as the
                                            // error thrown.
                                            ExceptionUtils.addSuppressed(failure, handleCloseError);
                                        }
                                    }
                                    // One unreadable jar ends the whole call with its error
                                    // instead of being left out of the list.
                                    throw failure;
                                }
                            }
                            // Reached for URLs that are not "jar:file:" or have no '!'; the null
                            // keeps them out of the list.
                            pair3 = null;
                        }
                        if (pair3 != null) {
                            list4.add(pair3);
                        }
                    }
                    // Directory roots are passed first and jar roots second.
                    return ListUtils.plus(list2, list4);
                }
                case 10: {
                    final WidgetResponseListener widgetResponseListener = (WidgetResponseListener)target;
                    // A polymorphic descriptor built with the listener and a WeatherRepository of
                    // kind 15 that also holds it, with no type parameters.
                    final Descriptor descriptor11 = Helpers.buildPolymorphic("kotlinx.serialization.Polymorphic", PolymorphicKinds.KIND, new TypeDescriptor[0], new WeatherRepository(widgetResponseListener, 15));
                    final ClassRef widgetType = widgetResponseListener.widgetType;
                    // The returned serializer pairs that descriptor with the listener's
                    // widgetType.
                    return new DescriptorSerializer(descriptor11, widgetType);
                }
                case 5: {
                    final FrameConnection frameConnection = (FrameConnection)target;
                    // getClass makes a null target throw NullPointerException before any frame is
                    // written.
                    frameConnection.getClass();
                    try {
                        // A failed write is not rethrown: the connection is closed with
                        // PROTOCOL_ERROR as both codes and the IOException as the cause, and unit
                        // is returned.
                        frameConnection.writer.writeFrame(2, 0, false);
                    }
                    catch (final IOException ex) {
                        final ConnectionErrorCode protocol_ERROR = ConnectionErrorCode.PROTOCOL_ERROR;
                        frameConnection.close(protocol_ERROR, protocol_ERROR, ex);
                    }
                    return unit;
                }
                case 1: {
                    final Object[] array3 = (Object[])target;
                    // The same null check as above, run before the array is wrapped.
                    array3.getClass();
                    return new ArrayHolder(array3);
                }
        }
        // Any kind without a case above gets null.
        return null;
    }
}
