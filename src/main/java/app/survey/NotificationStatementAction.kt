/*
 * Multiplies an Int argument by patternId for notionType 0, and negates the product for 1 (3 and 4
 * give 12 or -12). Any other type throws.
 */
package app.survey

class NotificationStatementAction(
    val patternId: Int,
    val notionType: Int,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val id = this.patternId.toLong()
        return when (this.notionType) {
            0 -> (connection as Int) * this.patternId
            1 -> -(connection as Int) * this.patternId
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
