/*
 * Stores the size of the latest emitted dream entity list in a shared integer reference. An empty
 * list gives 0.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.database.entity.DreamEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DreamRepositoryTodaysCountCollector(private val count: Ref.IntRef) : FlowCollector<List<DreamEntity>> {
        override suspend fun emit(value: List<DreamEntity>) {
            count.element = value.size
        }
    }
