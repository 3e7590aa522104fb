// Bridge: made-up name of Room's createFlow (androidx.room.coroutines).
package app.data

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

object CoroutineUtils {
    /**
     * Room's createFlow ties the block's result to R. Here the block returns Any? and the cast is
     * unchecked, so a value of the wrong type fails only when a collector uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> =
        androidx.room.coroutines.createFlow(db, inTransaction, tableNames, block) as Flow<R>
}
