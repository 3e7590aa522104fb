package app.data;

import app.driver.CallHolder;
import app.sqlite2.SqliteConnection;
import app.subscription.DreamInsertionAdapter;
import kotlin.jvm.functions.Function0;

/**
 * Supplies a new connection each time it is invoked, with setup chosen by kind.
 */
public final class StatementProvider implements Function0 {
    public final int kind;
    public final CallHolder database;
    public final String query;

    public StatementProvider(CallHolder callHolder, String str, int i) {
        this.kind = i;
        this.database = callHolder;
        this.query = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Connections of this kind are opened read-only
                SqliteConnection connection = this.database.open(this.query);
                DreamInsertionAdapter.execSql(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return this.database.open(this.query);
        }
    }
}
