// Bridge: made-up name of Room's TableInfo.read.
package tableinfo

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

fun readTableInfo(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)
