// Bridge: made-up name of Room's getColumnIndexOrThrow (androidx.room.util).
package cursor

import androidx.sqlite.SQLiteStatement

object CursorUtil {
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
