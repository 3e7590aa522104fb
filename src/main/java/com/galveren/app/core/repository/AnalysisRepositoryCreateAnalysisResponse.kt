/*
 * Holds one request and, whenever invoked, passes it to the repository's analyzeDreamSpecific API
 * call, returning that result.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.network.dto.AnalyzeDreamSpecificRequest

internal class AnalysisRepositoryCreateAnalysisResponse(
    private val repository: AnalysisRepository,
    private val request: AnalyzeDreamSpecificRequest
) {
    suspend operator fun invoke() =
        repository.apiService.analyzeDreamSpecific(request)
}
