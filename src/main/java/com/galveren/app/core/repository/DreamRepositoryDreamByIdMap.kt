/*
 * Turns a flow of an optional dream entity into a flow of an optional domain dream. Upstream is
 * subscribed only on collect, through DreamRepositoryDreamByIdMapCollector, which converts each
 * value.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.database.entity.DreamEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DreamRepositoryDreamByIdMap(private val upstream: Flow<DreamEntity?>, private val repository: DreamRepository) : Flow<Dream?> {
        override suspend fun collect(collector: FlowCollector<Dream?>) {
            upstream.collect(
                DreamRepositoryDreamByIdMapCollector(
                    collector,
                    repository
                )
            )
        }
    }
