/*
 * Describes a Health Connect read of one record type over a time range and compares instances by
 * value. Only the type and range vary, while the origin filter, page size, order and page token
 * are fixed for every instance. equals and hashCode use the same six properties, so equal requests
 * hash alike.
 */
package records

import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass
import time.TimeRange

internal class ReadRecordsRequest(
    val recordType: KClass<out Record>,
    val timeRangeFilter: TimeRange
) {
    /**
     * Always an empty set.
     */
    val dataOriginFilters: Set<*> = setOf<Any>()
    val pageSize: Int = 1000
    val ascending: Boolean = true
    val pageToken: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same runtime class, so null or any other type gives false.
        if (ReadRecordsRequest::class.java != other?.javaClass) return false

        other as ReadRecordsRequest

        // Each property is compared in turn, and the first mismatch returns false.
        if (recordType != other.recordType) return false
        if (timeRangeFilter != other.timeRangeFilter) return false
        if (dataOriginFilters != other.dataOriginFilters) return false
        if (ascending != other.ascending) return false
        if (pageSize != other.pageSize) return false
        if (pageToken != other.pageToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordType.hashCode()
        result = 31 * result + timeRangeFilter.hashCode()
        result = 31 * result + dataOriginFilters.hashCode()
        result = 31 * result + ascending.hashCode()
        result = 31 * result + pageSize
        // A null pageToken counts as 0.
        result = 31 * result + (pageToken?.hashCode() ?: 0)
        // a constant 0 term closes the hash
        result = 31 * result + 0.hashCode()
        return result
    }
}
