// Bridge: made-up name of the body of Koin's inline single/factory DSL: the instance factory of a bean definition, indexed in its module.
@file:OptIn(KoinInternalApi::class)

package registration

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object DefinitionRegistration {
    /**
     * Unlike Koin's single, nothing here marks the instance for creation at start.
     */
    fun <T> registerSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
        SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }

    fun <T> registerFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> =
        FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }
}
