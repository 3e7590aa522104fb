/*
 * Holds one request and, whenever invoked, passes it to the repository's proAnalyzeDreamV2 API
 * call, returning that result.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.network.dto.ProAnalyzeDreamV2Request

internal class AnalysisRepositoryCreateProAnalysisV2Response(
    private val repository: AnalysisRepository,
    private val request: ProAnalyzeDreamV2Request
) {
    suspend operator fun invoke() =
        repository.apiService.proAnalyzeDreamV2(request)
}
