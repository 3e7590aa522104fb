package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.database.entity.DreamEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Null from upstream passes through as null, so a missing dream is emitted rather than skipped.
 */
class DreamRepositoryDreamByIdMapCollector(private val collector: FlowCollector<Dream?>, private val repository: DreamRepository) : FlowCollector<DreamEntity?> {
        override suspend fun emit(value: DreamEntity?) {
            collector.emit(if (value != null) repository.toDomain(value) else null)
        }
    }
