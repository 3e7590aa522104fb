/*
 * Keeps a single request so that each invoke sends it again through the repository's
 * analyzeDreamSpecific API call.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.network.dto.AnalyzeDreamSpecificRequest

internal class AnalysisRepositoryCreateAnalysisRetryResponse(
    private val repository: AnalysisRepository,
    private val request: AnalyzeDreamSpecificRequest
) {
    suspend operator fun invoke() =
        repository.apiService.analyzeDreamSpecific(request)
}
