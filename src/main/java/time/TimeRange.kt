/*
 * Holds an optional start and end Instant and compares by value: equals and hashCode both use
 * start, end and the two local date-time fields.
 */
package time

import java.time.Instant
import java.time.LocalDateTime

class TimeRange(
    val start: Instant?,
    val end: Instant?,
) {
    val startLocal: LocalDateTime? = null
    val endLocal: LocalDateTime? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeRange) return false

        if (start != other.start) return false
        if (end != other.end) return false
        if (startLocal != other.startLocal) return false
        if (endLocal != other.endLocal) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null start or end yields 0, matching the explicit ?: 0 used for
        // the local fields.
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + (startLocal?.hashCode() ?: 0)
        result = 31 * result + (endLocal?.hashCode() ?: 0)
        return result
    }
}
