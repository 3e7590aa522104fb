// Bridge: made-up name of Room's performSuspending (androidx.room.util), block before the flags.
package app.database.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

object DatabaseCalls {
    suspend fun <R> perform(db: RoomDatabase, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
