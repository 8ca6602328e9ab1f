/*
 * Decodes one serialized document, stamps it with an update time and, if it passes the optional
 * filter, stores it in a map keyed by document key. The caller passes in the map and several tasks
 * may fill it, so every write locks on the map itself.
 */
package unnamed;

import com.google.firebase.Timestamp;

import java.util.HashMap;

public final class DocumentParseTask implements Runnable {
    public final TileSourceOptions connection;
    public final byte[] bytes;
    public final int seconds;
    public final int nanos;
    public final DocumentFilter filter;
    public final HashMap documents;

    public DocumentParseTask(TileSourceOptions tileSourceOptions, byte[] bArr, int i, int i2, DocumentFilter filter, HashMap hashMap) {
        this.connection = tileSourceOptions;
        this.bytes = bArr;
        this.seconds = i;
        this.nanos = i2;
        this.filter = filter;
        this.documents = hashMap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TileSourceOptions tileSourceOptions = this.connection;
        byte[] bArr = this.bytes;
        int i = this.seconds;
        int i2 = this.nanos;
        DocumentFilter documentFilter = this.filter;
        HashMap hashMap = this.documents;
        ParsedDocument parsedDocument;
        try {
            if (false) {
                throw (ParseFailure) null;
            }
            // The raw bytes go through ProtoParser first, and the connection's parser then turns
            // that result into a ParsedDocument.
            parsedDocument = ((Task2) tileSourceOptions.parser).parse(ProtoParser.parse(bArr));
            // seconds and nanos together form a Firebase Timestamp; for example, 12 and 500 mean
            // 12.0000005 s.
            parsedDocument.updateTime = new VersionStamp(new Timestamp(i, i2));
        } catch (ParseFailure e) {
            CloseableUtils.logError("MaybeDocument failed to parse: %s", e);
            throw null;
        }
        // A null filter keeps every document. Otherwise a false result drops the document before
        // the map is touched.
        if (documentFilter != null && !((Boolean) documentFilter.apply(parsedDocument)).booleanValue()) {
            return;
        }
        // Locking on the shared map lets tasks on different threads add entries. A later document
        // with the same key replaces the earlier one.
        synchronized (hashMap) {
            hashMap.put(parsedDocument.key, parsedDocument);
        }
    }
}
