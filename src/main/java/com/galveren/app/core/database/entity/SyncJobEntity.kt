/*
 * Describes one queued sync operation on another entity, with its JSON payload and retry
 * bookkeeping. The companion's withRetryState builds the next retry snapshot from an existing job
 * and keeps its identity, payload, retry limit and creation time.
 */
package com.galveren.app.core.database.entity

/**
 * All times are Long epoch milliseconds, and nothing here checks that retryCount stays within
 * maxRetries.
 */
data class SyncJobEntity (
    val id: String,
    val entityType: String,
    val entityId: String,
    val operation: String,
    val payloadJson: String,
    val retryCount: Int,
    val maxRetries: Int,
    val nextRetryAtEpochMs: Long,
    val lastError: String? = null,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long
) {
    companion object {
        /**
         * Creates a new instance of [SyncJobEntity] with updated retry status
         */
        @JvmStatic
        fun withRetryState(
            entity: SyncJobEntity,
            retryCount: Int,
            nextRetryAtEpochMs: Long,
            lastError: String?,
            updatedAtEpochMs: Long
        ): SyncJobEntity = SyncJobEntity(
            id = entity.id,
            entityType = entity.entityType,
            entityId = entity.entityId,
            operation = entity.operation,
            payloadJson = entity.payloadJson,
            retryCount = retryCount,
            maxRetries = entity.maxRetries,
            nextRetryAtEpochMs = nextRetryAtEpochMs,
            lastError = lastError,
            createdAtEpochMs = entity.createdAtEpochMs,
            updatedAtEpochMs = updatedAtEpochMs
        )
    }
}
