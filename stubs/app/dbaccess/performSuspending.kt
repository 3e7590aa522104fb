// Bridge: made-up name of Room's performSuspending (androidx.room.util).
package app.dbaccess

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

suspend fun <R> performSuspending(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    androidx.room.util.performSuspending(database, isReadOnly, inTransaction, block)
