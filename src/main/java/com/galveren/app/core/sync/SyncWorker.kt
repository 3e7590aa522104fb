package com.galveren.app.core.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galveren.app.core.repository.DreamRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Background synchronization worker.
 * Runs the pending sync jobs of [DreamRepository] through WorkManager.
 */
class SyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params),
    KoinComponent {
    /**
     * Resolved lazily from Koin on first use inside doWork, not at construction.
     */
    private val repository: DreamRepository by inject()

    override suspend fun doWork(): Result =
        try {
            // Delegate synchronization process to DreamRepository.
            repository.syncPendingJobs()
            // Reached only when syncPendingJobs returns without throwing.
            Result.success()
        } catch (e: Exception) {
            // Retry up to three attempts, then give up
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
}
