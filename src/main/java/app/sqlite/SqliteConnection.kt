/*
 * Prepares statements on a wrapped database, choosing the statement class from the first three
 * letters of the trimmed SQL after uppercasing.
 */
package app.sqlite

class SqliteConnection(
    val db: e3.a_2
) : d3.a_2 {

    override fun Y(sql: String): SqliteStatement {
        val head = sql.trim().take(3).uppercase()
        // For example, "  select * from t" yields "SEL" and gets the query class, while "insert
        // ..." yields "INS" and goes to the adapter.
        val hasResult = head == "SEL" || head == "PRA" || head == "WIT"
        return if (hasResult) {
            // row-returning statements start with empty binding arrays
            DreamCountGlobalQuery(db, sql).apply {
                bindingTypes = IntArray(0)
                longBindings = LongArray(0)
                doubleBindings = DoubleArray(0)
                stringBindings = emptyArray()
                blobBindings = emptyArray()
            }
        } else {
            DreamInsertionAdapter(db, sql)
        }
    }

    override fun close() {
        db.close()
    }
}
