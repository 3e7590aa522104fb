/*
 * A fixed-capacity stack of reusable objects: release pushes on top, acquire pops the latest item
 * or returns null when empty.
 */
package app.pool

import app.pooled.PooledObject

open class ObjectPool {
    val items: Array<Any?>
    var size = 0

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any?>(maxSize)
    }

    constructor() {
        items = arrayOfNulls<Any?>(256)
    }

    open fun acquire(): Any?{
        return if (size > 0) {
            val item = items[size - 1] as Any
            // Clears the slot so the pool drops its reference.
            items[--size] = null
            item
        } else {
            null
        }
    }

    // Adds the instance without checking whether it is already pooled
    open fun release(instance: PooledObject) {
        // When full, the instance is silently dropped.
        if (size < items.size) {
            items[size++] = instance
        }
    }

    open fun releaseUnique(instance: Any): Boolean {
        // Identity scan; throws IllegalStateException on a duplicate, even when full.
        check((0 until size).none { items[it] === instance }) { "Already in the pool!" }

        return if (size < items.size) {
            items[size++] = instance
            true
        } else {
            false
        }
    }
}
