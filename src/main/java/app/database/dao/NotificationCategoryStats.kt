/*
 * Holds a category name paired with an integer count.
 */
package app.database.dao

data class NotificationCategoryStats(
    val category: String,
    val count: Int
)
