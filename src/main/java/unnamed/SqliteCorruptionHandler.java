/*
 * Handles a SQLite corruption report by wrapping the database, closing the wrapper and deleting
 * the database files. The wrapper is cached in the initializer's state and reused only while it
 * wraps an equal database. For an open database, the files of its attached databases are deleted,
 * or its own path is deleted when that list could not be read; for a closed one, only its own path
 * is deleted.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.util.List;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseCallback helper;
    public final AdsInitializer initializer;

    public SqliteCorruptionHandler(DatabaseCallback helper, AdsInitializer initializer) {
        this.helper = helper;
        this.initializer = initializer;
    }

    public final void onCorruption(SQLiteDatabase database) {
        // The getClass calls throw NullPointerException when helper or database is null.
        this.helper.getClass();
        database.getClass();
        DatabaseWrapper wrapper = (DatabaseWrapper) this.initializer.state;
        if (wrapper == null || !wrapper.database.equals(database)) {
            wrapper = new DatabaseWrapper(database);
            this.initializer.state = wrapper;
        }
        SQLiteDatabase db = wrapper.database;
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + db.getPath());
        if (db.isOpen()) {
            List<Pair<String, String>> list = null;
            try {
                try {
                    // A SQLiteException leaves list null, which makes the finally block delete
                    // only the main file.
                    list = db.getAttachedDbs();
                } catch (SQLiteException e) {
                }
                // The finally block runs after close, even if close throws, so the files are still
                // deleted; the return skips the code below.
                wrapper.close();
                return;
            } finally {
                if (list != null) {
                    for (Pair<String, String> pair : list) {
                        DatabaseCallback.deleteDatabaseFile((String) pair.second);
                    }
                } else {
                    String path = db.getPath();
                    if (path != null) {
                        DatabaseCallback.deleteDatabaseFile(path);
                    }
                }
            }
        }
        // Reached only when the database was not open; a null path deletes nothing.
        String path2 = db.getPath();
        if (path2 != null) {
            DatabaseCallback.deleteDatabaseFile(path2);
        }
    }
}
