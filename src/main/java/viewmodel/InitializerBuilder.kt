package viewmodel

import adapters.FunctionAdapter
import composable.ComposableLambda
import entries.InitializerEntry
import prefs.PrefsFlowMapper
import selection.SelectionState
import tags.TagExtractor
import kotlin.reflect.KClass

/**
 * Holds keyed entries: class keys map to Initializer values, and String keys map to
 * InitializerEntry values.
 */
public class InitializerBuilder {
    @JvmField
    public val initializers: LinkedHashMap<Any?, Any?>

    public constructor(
        mapper: PrefsFlowMapper,
        selection: SelectionState,
        otherMapper: PrefsFlowMapper,
        initializers: LinkedHashMap<Any?, Any?>
    ) {
        // The map is stored as passed and not copied, so the caller and this builder share the
        // same entries.
        this.initializers = initializers
    }

    public constructor(variant: Int) {
        // Variant 3 is the only one that differs. Variants 1, 4, 5 and any other value get an
        // empty insertion-ordered map.
        initializers = when (variant) {
            1 -> LinkedHashMap()
            // Access-ordered: iteration runs from least to most recently accessed entry.
            3 -> LinkedHashMap(0, 0.75f, true)
            4 -> LinkedHashMap()
            5 -> LinkedHashMap()
            else -> LinkedHashMap()
        }
    }

    /**
     * Adds the code that creates instances of [clazz].
     *
     * @param clazz the class whose instances the initializer creates
     * @param initializer a code of the initializer, which might consume [CreationExtras] and produce instance of type [T]
     */
    public fun <T : Any> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        // A second initializer for the same class fails with IllegalArgumentException rather than
        // replacing the first.
        require(initializers.containsKey(clazz).not()) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }

        // The entry is keyed by the KClass itself, which is what the duplicate check above looks
        // up.
        initializers[clazz] = Initializer(clazz, initializer)
    }

    /**
     * Stores an [InitializerEntry] under [key] that holds the given values and a wrapped [content].
     *
     * @param key the key the entry is stored under
     * @param content the content wrapped into the entry
     */
    public fun addEntry(
        key: String,
        first: Long,
        second: Long,
        kind: Int,
        content: ComposableLambda
    ) {
        // Unlike addInitializer, this has no duplicate check, so an existing key is silently
        // replaced.
        initializers[key] = InitializerEntry(
            tag = TagExtractor(first, second, kind),
            factory = ComposableLambda(true, 1662730156, FunctionAdapter(content, 1))
        )
    }

    /**
     * Builds [InitializerFactory] consisting of all the previously added initializers
     */
    @Suppress("UNCHECKED_CAST")
    public fun build(): InitializerFactory =
        InitializerFactory(*initializers.values.filterIsInstance<Initializer<*>>().toTypedArray())
}
