@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

internal class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        // map is the library's internal store; it is reached through the base type, since the
        // compiler cannot fake-override another module's internal member.
        (this as CreationExtras).map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> get(key: CreationExtras.Key<T>): T? {
        // A missing key yields null. Because of erasure, a value of the wrong type fails only
        // where the caller uses it.
        return (this as CreationExtras).map[key] as T
    }
}
