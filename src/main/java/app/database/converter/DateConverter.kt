/*
 * Maps LocalDateTime to ISO-8601 text and back; the three writer methods delegate to toTimestamp,
 * so every stored value shares one format and null stays null.
 */
package app.database.converter

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Room type converter for the LocalDateTime columns: stored as ISO-8601 text
 * (2024-05-01T07:30:00), so text comparisons in the queries order by time.
 */
class DateConverter {
    fun toTimestamp(value: LocalDateTime?): String? = value?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    fun fromLocalDateTime(value: LocalDateTime?): String? = toTimestamp(value)

    fun dateToString(value: LocalDateTime?): String? = toTimestamp(value)

    /**
     * Malformed text throws DateTimeParseException.
     */
    fun toLocalDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME) }
}
