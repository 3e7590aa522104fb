/*
 * Holds one lucid dream's id, title, date and lucidity score.
 */
package app.soldanex

data class LucidDreamEntry(
    val id: String,
    val title: String,
    val date: java.time.LocalDate,
    val lucidityScore: Float
)
