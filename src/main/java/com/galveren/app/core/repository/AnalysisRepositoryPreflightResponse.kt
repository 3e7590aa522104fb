/*
 * Holds one request and, whenever invoked, passes it to the repository's analyzePreflight API
 * call, returning that result.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.network.dto.AnalyzePreflightRequest

internal class AnalysisRepositoryPreflightResponse(
    private val repository: AnalysisRepository,
    private val request: AnalyzePreflightRequest
) {
    suspend operator fun invoke() =
        repository.apiService.analyzePreflight(request)
}
