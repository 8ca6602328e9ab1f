/*
 * Adapts an Android SQLiteStatement to StatementExecutor. update returns the rows changed by
 * executeUpdateDelete, and insert returns the new row id from executeInsert.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends StatementBase implements StatementExecutor {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override // unnamed.StatementExecutor
    public final int update() {
        return this.statement.executeUpdateDelete();
    }

    @Override // unnamed.StatementExecutor
    public final long insert() {
        return this.statement.executeInsert();
    }
}
