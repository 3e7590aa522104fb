/*
 * Adapts a flow of dream entity lists into a flow of domain dream lists. Collecting it collects
 * upstream and hands each emitted list to DreamRepositoryAllDreamsMapCollector for conversion.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.database.entity.DreamEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DreamRepositoryAllDreamsMap(private val upstream: Flow<List<DreamEntity>>, private val repository: DreamRepository) : Flow<List<Dream>> {
        override suspend fun collect(collector: FlowCollector<List<Dream>>) {
            upstream.collect(DreamRepositoryAllDreamsMapCollector(collector, repository))
        }
    }
