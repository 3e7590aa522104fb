/*
 * Runs one AnalysisEntity write on the given connection with an adapter owned by AnalysisDaoImpl,
 * chosen by kind: 0 inserts, 1 updates, and any other value deletes.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection as SqliteConnection
import com.galveren.app.core.database.entity.AnalysisEntity

internal class AnalysisWriteAction(
    val dao: AnalysisDaoImpl,
    val item: AnalysisEntity,
    val kind: Int,
) : Function1<SqliteConnection, Unit> {
    override operator fun invoke(p1: SqliteConnection) {
        val _connection = p1
        when (kind) {
            0 -> dao.__insertionAdapterOfAnalysisEntity.insert(_connection, item)
            1 -> dao.__updateAdapterOfAnalysisEntity.handle(_connection, item)
            else -> dao.__deleteAdapterOfAnalysisEntity.handle(_connection, item)
        }
    }
}
