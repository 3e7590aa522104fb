/*
 * Collecting this flow collects the upstream through a mapping collector, so each upstream
 * emission yields exactly one list downstream.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.database.entity.AnalysisEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of analysis entities to domain analyses.
 */
class AnalysisRepositoryGetAnalysesWithVisionsMap(
    private val upstream: Flow<List<AnalysisEntity>>
) : Flow<List<Analysis>> {
    override suspend fun collect(collector: FlowCollector<List<Analysis>>) {
        // Errors thrown by upstream or by the mapping are not caught and reach the caller of
        // collect.
        upstream.collect(AnalysisRepositoryGetAnalysesWithVisionsMapCollector(collector))
    }
}
