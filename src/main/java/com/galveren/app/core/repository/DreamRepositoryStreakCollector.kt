/*
 * Sets a shared boolean reference to whether the latest emitted dream entity list is non-empty.
 * Each later emission overwrites the earlier value.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.database.entity.DreamEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DreamRepositoryStreakCollector(private val hasDream: Ref.BooleanRef) : FlowCollector<List<DreamEntity>> {
            override suspend fun emit(value: List<DreamEntity>) {
                hasDream.element = !value.isEmpty()
            }

}
