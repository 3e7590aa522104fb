/*
 * Stores the latest emitted entity list, converted to domain dreams, in a shared reference, which
 * the caller reads after collecting.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.database.entity.DreamEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DreamRepositoryWeekCollector(private val result: Ref.ObjectRef<List<Dream>>, private val repository: DreamRepository) : FlowCollector<List<DreamEntity>> {
            override suspend fun emit(value: List<DreamEntity>) {
                // Overwrites the previous list rather than appending to it.
                result.element = value.map { repository.toDomain(it) }
            }

}
