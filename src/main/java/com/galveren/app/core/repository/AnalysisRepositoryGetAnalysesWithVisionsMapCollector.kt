/*
 * Sits between upstream and the real collector, converting each entity list before passing it on.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.toDomain
import kotlinx.coroutines.flow.FlowCollector

class AnalysisRepositoryGetAnalysesWithVisionsMapCollector(
    private val downstream: FlowCollector<List<Analysis>>
) : FlowCollector<List<AnalysisEntity>> {
    override suspend fun emit(value: List<AnalysisEntity>) = downstream.emit(value.map { it.toDomain() })
}
