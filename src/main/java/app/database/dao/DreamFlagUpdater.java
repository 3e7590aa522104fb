/*
 * Sets one boolean column of one row in the dreams table, chosen by id, when invoked with an
 * SQLite connection. The constructor fixes the id, column choice and new value, and invoke runs a
 * single parameterized UPDATE and returns Unit.INSTANCE.
 */
package app.database.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Mode 0 updates the dream's recurring flag, any other mode its isLucid flag. */
public final class DreamFlagUpdater implements Function1 {
    public final boolean value;
    public final String dreamId;
    public final int mode;

    public DreamFlagUpdater(String dreamId, int mode, boolean value) {
        this.mode = mode;
        this.value = value;
        this.dreamId = dreamId;
    }

    @Override
    public final Object invoke(Object connection) {
        // The two branches differ only in the column named in the SQL; the argument must be an
        // SQLiteConnection or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                SQLiteConnection _connection = (SQLiteConnection) connection;
                final String _sql = "UPDATE dreams SET recurring = ? WHERE id = ?";
                SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _argIndex = 1;
                    // SQLite has no boolean type, so true is bound as 1 and false as 0; for
                    // example value true with mode 0 writes recurring = 1.
                    long _tmp = value ? 1L : 0L;
                    _stmt.bindLong(_argIndex, _tmp);
                    final int _argIndex_1 = 2;
                    _stmt.bindText(_argIndex_1, dreamId);
                    // If no row has this id the update changes nothing and raises no error.
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    // Closing in finally releases the prepared statement even when binding or step
                    // throws.
                    _stmt.close();
                }
            }
            default: {
                final SQLiteConnection _connection = (SQLiteConnection) connection;
                final String _sql = "UPDATE dreams SET isLucid = ? WHERE id = ?";
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _argIndex = 1;
                    final long _tmp = value ? 1L : 0L;
                    _stmt.bindLong(_argIndex, _tmp);
                    final int _argIndex_1 = 2;
                    _stmt.bindText(_argIndex_1, dreamId);
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
