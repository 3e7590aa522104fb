package app.survey

class NotificationStatementAction(
    val patternId: Int,
    val notionType: Int,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val id = this.patternId.toLong()
        return when (this.notionType) {
            // Variants 0 and 1 multiply the input by patternId. For example, an input of 3 with
            // patternId 5 gives 15, or -15 for variant 1.
            0 -> (connection as Int) * this.patternId
            1 -> -(connection as Int) * this.patternId
            2 -> {
                val stmt = (connection as d3.a_2).Y("DELETE FROM notifications WHERE id = ?")
                try {
                    // Other variants treat patternId as the row id, bound to the first placeholder
                    // (binding indexes start at 1). The statement is closed in finally even if
                    // execution throws, and the result is Unit.
                    stmt.bindLong(1, id)
                    stmt.S()
                } finally {
                    stmt.close()
                }
                Unit
            }

            3 -> {
                val stmt = (connection as d3.a_2).Y("UPDATE notifications SET actioned = 1 WHERE id = ?")
                try {
                    stmt.bindLong(1, id)
                    stmt.S()
                } finally {
                    stmt.close()
                }
                Unit
            }

            else -> {
                val stmt = (connection as d3.a_2).Y("UPDATE patterns SET notified = 1 WHERE id = ?")
                try {
                    stmt.bindLong(1, id)
                    stmt.S()
                } finally {
                    stmt.close()
                }
                Unit
            }
        }
    }

}
