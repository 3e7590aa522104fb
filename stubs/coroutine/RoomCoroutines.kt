// Bridge: made-up name of Room's performSuspending (androidx.room.util).
package coroutine

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

object RoomCoroutines {
    suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
