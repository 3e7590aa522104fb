// Bridges: made-up names of Room's TableInfo (DreamDao), TableInfo.Column (QueryFactory) and
// TableInfo.Index (AnalysisDao, whose call takes the unique flag last).
package tables

import androidx.room.util.TableInfo

typealias DreamDao = TableInfo
typealias QueryFactory = TableInfo.Column
typealias AnalysisDao = TableInfo.Index

fun AnalysisDao(name: String, columns: List<String>, orders: List<String>, unique: Boolean): TableInfo.Index =
    TableInfo.Index(name, unique, columns, orders)
