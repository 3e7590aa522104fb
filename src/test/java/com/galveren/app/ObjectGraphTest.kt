/*
 * Checks that Koin, as the test application starts it, can build every view model registered in
 * app.di2's module.
 */
package com.galveren.app

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import app.di2.module as viewModelsModule

/** The object graph as GalverenApplication's start loads it (di/ModuleDeclarations cases 11 to 18). */
@RunWith(RobolectricTestRunner::class)
class ObjectGraphTest {
    @After
    fun stopApp() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun koinBuildsEveryViewModelThatTheModulesRegister() {
        val koin = GlobalContext.get()
        // Each mapping's primary type is collected and duplicates are removed; there must be
        // exactly 18. Each one must then resolve to an instance of its own type.
        val viewModels = viewModelsModule.mappings.values.map { it.beanDefinition.primaryType }.distinct()
        assertEquals(18, viewModels.size)
        for (type in viewModels) {
            assertTrue(type.toString(), type.isInstance(koin.get<Any>(type)))
        }
    }
}
