/*
 * Keeps the per-key record of a disk cache entry with two value slots, each backed by a clean file
 * and a temporary dirty file in the cache directory. snapshot opens a source for every clean file
 * and returns them, with the sequence number and a copy of the lengths, as a CacheSnapshot. It
 * returns null when the entry is not readable, when outside lenient mode it is being edited or
 * awaits removal, or when a clean file is missing.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

public final class CacheEntry {
    public final ArrayList cleanFiles;
    public CacheEditor currentEditor;
    public final ArrayList dirtyFiles;
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public boolean pendingRemoval;
    public long sequenceNumber;
    public int successCount;

    public CacheEntry(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList();
        this.dirtyFiles = new ArrayList();
        // Example: key "abc" gives clean files "abc.0" and "abc.1" and dirty files "abc.0.tmp" and
        // "abc.1.tmp"; setLength cuts the builder back to "abc." between slots.
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final CacheSnapshot snapshot() throws CloneNotSupportedException {
        DataSource source;
        TimeZone utc = InternalUtils.UTC;
        if (this.readable) {
            DiskCache diskCache = this.cache;
            if (!diskCache.lenientFileSystem && (this.currentEditor != null || this.pendingRemoval)) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            // A copy, so later writes to lengths do not change the snapshot.
            long[] jArr = (long[]) this.lengths.clone();
            int i = 0;
            for (int i2 = 0; i2 < 2; i2++) {
                try {
                    source = diskCache.fileSystem.source((ZipPath) this.cleanFiles.get(i2));
                    if (!diskCache.lenientFileSystem) {
                        // Outside lenient mode, every opened source is counted in successCount and
                        // wrapped in a ReleasingSource that receives the cache and this entry.
                        this.successCount++;
                        source = new ReleasingSource(source, diskCache, this);
                    }
                    arrayList.add(source);
                } catch (FileNotFoundException ignored) {
                    // A missing clean file closes the sources opened so far and removes the whole
                    // entry; a failure while removing is ignored and null is still returned.
                    int size = arrayList.size();
                    while (i < size) {
                        Object obj = arrayList.get(i);
                        i++;
                        IoUtils.closeQuietly((DataSource) obj);
                    }
                    try {
                        diskCache.removeEntry(this);
                    } catch (IOException ignoredRemoval) {
                    }
                    return null;
                }
            }
            return new CacheSnapshot(this.cache, this.key, this.sequenceNumber, arrayList, jArr);
        }
        return null;
    }
}
