/*
 * Runs one database step on a connection the caller supplies, chosen by kind: kinds 6 to 13 cast
 * first and second to a DAO implementation and its payload, then call that DAO's insert adapter,
 * while kind 12 runs its own pattern query. Any other kind throws.
 */
package app.batch

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.dao.AnalysisDaoImpl
import app.database.dao.DreamDaoImpl
import app.database.dao.NotificationDaoImpl
import app.database.dao.PreflightDaoImpl
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity
import com.galveren.app.core.database.entity.PreflightEntity

/**
 * The DAO bodies that hand one entity or a list to a DAO's insert adapter; [kind] picks the DAO
 * and adapter, 12 reads the patterns of one type.
 */
class DreamBatchInsert(val kind: Int, val first: Any?, val second: Any?) : (SQLiteConnection) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // For the list kinds 6, 7 and 8, every element goes through one adapter call, and that
        // call's result is returned unchanged as invoke's result.
        6 -> (first as AnalysisDaoImpl).__insertionAdapterOfAnalysisEntity.insert(connection, second as List<AnalysisEntity>)
        7 -> (first as DreamDaoImpl).__insertAdapterOfDreamEntity.insert(connection, second as List<DreamEntity>)
        8 -> (first as NotificationDaoImpl).__insertAdapterOfNotificationEntity.insert(connection, second as List<NotificationEntity>)
        // Kind 9 is the only kind that asks for the new row id, so its invoke result is that id;
        // kinds 10, 11 and 13 insert a single entity.
        9 -> (first as NotificationDaoImpl).__insertAdapterOfPatternEntity.insertAndReturnId(connection, second as PatternEntity)
        10 -> (first as NotificationDaoImpl).__insertAdapterOfNotificationDismissalEntity.insert(connection, second as NotificationDismissalEntity)
        11 -> (first as NotificationDaoImpl).__insertAdapterOfAppUsageEventEntity.insert(connection, second as AppUsageEventEntity)
        // Kind 12 swaps the meaning of the fields: first is the pattern type string and second the
        // DAO, unlike every insert kind.
        12 -> patternsByType(connection, first as String, second as NotificationDaoImpl)
        13 -> (first as PreflightDaoImpl).__insertAdapterOfPreflightEntity.insert(connection, second as PreflightEntity)
        else -> throw IllegalArgumentException("No insert for kind $kind")
    }

    /**
     * Collects every pattern of one type, newest createdAt first, into PatternEntity objects; when
     * no row matches, the result is an empty list.
     */
    private fun patternsByType(connection: SQLiteConnection, patternType: String, dao: NotificationDaoImpl): List<PatternEntity> {
        val stmt = connection.prepare("SELECT * FROM patterns WHERE patternType = ? ORDER BY createdAt DESC")
        try {
            stmt.bindText(1, patternType)
            // Column positions are looked up by name once, before the loop, so SELECT * works
            // whatever order the table's columns are in; a missing column throws.
            val cId = getColumnIndexOrThrow(stmt, "id")
            val cType = getColumnIndexOrThrow(stmt, "patternType")
            val cContent = getColumnIndexOrThrow(stmt, "content")
            val cFrequency = getColumnIndexOrThrow(stmt, "frequency")
            val cConfidence = getColumnIndexOrThrow(stmt, "confidence")
            val cLayer = getColumnIndexOrThrow(stmt, "layer")
            val cDetails = getColumnIndexOrThrow(stmt, "detailsJson")
            val cNotified = getColumnIndexOrThrow(stmt, "notified")
            val cDismissed = getColumnIndexOrThrow(stmt, "userDismissed")
            val cCreatedAt = getColumnIndexOrThrow(stmt, "createdAt")
            val result = mutableListOf<PatternEntity>()
            while (stmt.step()) {
                // createdAt is converted from text by the DAO's converters; a NULL column or a
                // null conversion ends the whole read with IllegalStateException from error.
                val createdAt = dao.converters.toLocalDateTime(if (stmt.isNull(cCreatedAt)) null else stmt.getText(cCreatedAt))
                    ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                // Integer columns are read as Long and narrowed with toInt, and confidence is read
                // as Double and narrowed to Float. notified and userDismissed become true for any
                // non-zero value (for example, 2 gives true). Only detailsJson is checked for
                // NULL.
                result.add(PatternEntity(
                    stmt.getLong(cId).toInt(), stmt.getText(cType), stmt.getText(cContent),
                    stmt.getLong(cFrequency).toInt(), stmt.getDouble(cConfidence).toFloat(), stmt.getLong(cLayer).toInt(),
                    if (stmt.isNull(cDetails)) null else stmt.getText(cDetails),
                    stmt.getLong(cNotified).toInt() != 0, stmt.getLong(cDismissed).toInt() != 0, createdAt
                ))
            }
            return result
        } finally {
            // Closing in finally releases the statement both on a normal return and when a column
            // lookup or the createdAt check throws.
            stmt.close()
        }
    }
}
