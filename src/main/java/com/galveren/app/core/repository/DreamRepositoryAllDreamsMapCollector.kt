/*
 * Converts each emitted list of dream entities into domain dreams and passes the result
 * downstream.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.database.entity.DreamEntity
import kotlinx.coroutines.flow.FlowCollector

class DreamRepositoryAllDreamsMapCollector(private val collector: FlowCollector<List<Dream>>, private val repository: DreamRepository) : FlowCollector<List<DreamEntity>> {
        override suspend fun emit(value: List<DreamEntity>) {
            // Order and size are kept, so an empty list is passed on as an empty list.
            collector.emit(value.map { repository.toDomain(it) })
        }
    }
