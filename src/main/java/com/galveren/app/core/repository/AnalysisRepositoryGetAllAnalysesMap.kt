/*
 * Turns a flow of entity lists into a flow of domain lists by routing upstream values through a
 * mapping collector.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.database.entity.AnalysisEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnalysisRepositoryGetAllAnalysesMap(
    private val upstream: Flow<List<AnalysisEntity>>
) : Flow<List<Analysis>> {
    override suspend fun collect(collector: FlowCollector<List<Analysis>>) {
        // Each collect starts a fresh upstream collection, so a cold upstream runs once per
        // collector.
        upstream.collect(AnalysisRepositoryGetAllAnalysesMapCollector(collector))
    }
}
