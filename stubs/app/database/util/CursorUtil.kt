// Bridge: made-up name of Room's getColumnIndexOrThrow (androidx.room.util).
package app.database.util

import androidx.sqlite.SQLiteStatement

object CursorUtil {
    fun columnIndexOf(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
