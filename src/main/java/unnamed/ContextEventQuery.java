/*
 * Runs one of two event-store queries for a single transport context, with kind choosing which.
 * Kind 0 reports whether any stored event belongs to the context. Any other kind loads the
 * context's events through the store's transaction helper. Both paths cast the holder's event
 * store to SQLiteEventStore.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextEventQuery implements CriticalSection {
    public final int kind;
    public final StoreHolder store;
    public final TransportContext context;

    public ContextEventQuery(StoreHolder store, TransportContext context, int kind) {
        this.kind = kind;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        TransportContext context = this.context;
        StoreHolder store = this.store;
        // Kind 0 returns a Boolean and any other value returns an Iterable, so callers must know
        // which kind they built.
        switch (kind) {
            case 0:
                SQLiteEventStore eventStore = (SQLiteEventStore) store.eventStore;
                SQLiteDatabase db = eventStore.getDb();
                // The id lookup and the existence check share one transaction, and endTransaction
                // in finally closes it even when a query throws.
                db.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = SQLiteEventStore.getTransportContextId(db, context);
                    // A context with no stored id cannot have events, so false is returned without
                    // querying the events table.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first matching row, so moveToNext is true only when
                        // at least one event exists.
                        Cursor cursor = eventStore.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return hasEvents;
            default:
                SQLiteEventStore readStore = (SQLiteEventStore) store.eventStore;
                // Throws NullPointerException here when the event store is null.
                readStore.getClass();
                StoreFunction loadEvents = new StoreFunction(20, readStore, context);
                Object result = readStore.inTransaction(loadEvents);
                return (Iterable) result;
        }
    }
}
