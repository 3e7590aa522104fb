/*
 * Adapts either an AppDao or a RoomTransactionRunner to DatabaseProvider and A_2, with kind
 * choosing which type the delegate is cast to; both methods just forward to that delegate's
 * connection or query.
 */
package app.data;

import androidx.room.A_2;

import app.sqlite2.SqliteConnection;
import app.sqlite.RoomTransactionRunner;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class DatabaseHolder implements DatabaseProvider, A_2 {
    /**
     * 0 means the delegate is an AppDao, any other value a RoomTransactionRunner; a delegate of
     * the wrong type throws ClassCastException on the first call.
     */
    public final int kind;
    public final Object delegate;

    public DatabaseHolder(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override // app.data.DatabaseProvider
    public final SqliteConnection getDatabase() {
        switch (this.kind) {
            case 0:
                return ((AppDao) this.delegate).connection;
            default:
                return ((RoomTransactionRunner) this.delegate).connection;
        }
    }

    /**
     * Passes the string, function and continuation on unchanged, so the delegate's result or
     * suspend marker is returned as is.
     */
    @Override // androidx.room.A_2
    public final Object d(String str, Function1 function1, ContinuationImpl continuation) {
        switch (this.kind) {
            case 0:
                return ((AppDao) this.delegate).query(str, function1, continuation);
            default:
                return ((RoomTransactionRunner) this.delegate).query(str, function1, continuation);
        }
    }
}
