package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Pairs a class with the code that creates its instances from [CreationExtras].
 */
public class Initializer<T : Any>(
    public val clazz: KClass<T>,
    public val initializer: CreationExtras.() -> T
)
