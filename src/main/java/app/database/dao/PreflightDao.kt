/*
 * Stores preflight records looked up by dream id. A record can be inserted, its answers
 * overwritten with a JSON string, or fetched back; the fetch gives null when none exists.
 */
package app.database.dao

import com.galveren.app.core.database.entity.PreflightEntity


/**
 * Suspend-style methods: each takes a Kotlin continuation and returns Object, so results arrive
 * through the continuation.
 */
interface PreflightDao {
    suspend fun insert(preflight: PreflightEntity)

    suspend fun updateAnswers(dreamId: String, answersJson: String)

    suspend fun getByDreamId(dreamId: String): PreflightEntity?
}
