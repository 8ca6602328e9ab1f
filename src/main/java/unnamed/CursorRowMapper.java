/*
 * Applies one query row to a shared state object, where kind chooses both the row's column layout
 * and the type of the target. Kind 0 puts an IndexEntry into a HashMap keyed by column 0, built
 * from a long in column 1, a Timestamp made of seconds and nanoseconds, a decoded path and an int.
 * Kind 1 sets a Boolean flag when the row names BUILD_OVERLAYS. Every other kind copies the
 * columns into the fields of a TargetCacheState.
 */
package unnamed;

import android.database.Cursor;

import com.google.firebase.Timestamp;

import java.util.HashMap;

public final class CursorRowMapper implements ValueConsumer {
    public final Object state;
    public final int kind;

    public CursorRowMapper(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void accept(Object row) {
        switch (kind) {
            case 0:
                ((HashMap) state).put(Integer.valueOf(((Cursor) row).getInt(0)), new IndexEntry(((Cursor) row).getLong(1), new IndexOffset(new VersionStamp(new Timestamp(((Cursor) row).getLong(2), ((Cursor) row).getInt(3))), new PathKey(PathCodec.decode(((Cursor) row).getString(4))), ((Cursor) row).getInt(5))));
                return;

            case 1:
                try {
                    // Only element 0 of the array is ever written, and only to true; other values
                    // leave it as it was.
                    if ("BUILD_OVERLAYS".equals(((Cursor) row).getString(0))) {
                        ((Boolean[]) state)[0] = true;
                    }
                    return;
                } catch (IllegalArgumentException e) {
                    ThrowableCloser.fail("SQLitePersistence.DataMigration failed to parse: %s", e);
                    // If fail returns, throw null raises a NullPointerException, so this path
                    // never falls through.
                    throw null;
                }

            default:
                TargetCacheState cache = (TargetCacheState) state;
                Cursor cursor = (Cursor) row;
                // Columns 2 and 3 are the seconds and nanoseconds of lastVersion.
                cache.highestId = cursor.getInt(0);
                cache.sequenceNumber = cursor.getInt(1);
                cache.lastVersion = new VersionStamp(new Timestamp(cursor.getLong(2), cursor.getInt(3)));
                cache.count = cursor.getLong(4);
                return;

        }
    }
}
