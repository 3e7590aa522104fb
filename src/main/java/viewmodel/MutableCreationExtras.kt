package viewmodel

internal class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> get(key: CreationExtras.Key<T>): T? {
        // A missing key yields null. Because of erasure, a value of the wrong type fails only
        // where the caller uses it.
        return extras[key] as T
    }
}
