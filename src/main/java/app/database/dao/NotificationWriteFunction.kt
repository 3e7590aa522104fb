/*
 * Performs one notification write on a connection: caseIndex 0 or 1 passes the entity to one of
 * the DAO's two update adapters, and any other index inserts it.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import com.galveren.app.core.database.entity.NotificationEntity

/**
 * Runs one of the notification DAO's write operations for [notification], chosen by [caseIndex].
 */
class NotificationWriteFunction(
    private val dao: NotificationDaoImpl,
    private val notification: NotificationEntity,
    private val caseIndex: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Updates return Unit and inserts return the adapter's id, so callers cast by caseIndex.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (caseIndex) {
        0 -> {
            dao.__updateAdapterOfNotificationEntity_1.handle(connection, notification)
            Unit
        }
        1 -> {
            dao.__updateAdapterOfNotificationEntity.handle(connection, notification)
            Unit
        }
        else -> dao.__insertAdapterOfNotificationEntity.insertAndReturnId(connection, notification)
    }
}
