// Bridge: made-up name of Room's getColumnIndexOrThrow (androidx.room.util).
package app.roomutil

import androidx.sqlite.SQLiteStatement

object CursorUtil {
    fun columnIndex(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
