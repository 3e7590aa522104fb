// Bridge: the element type T of androidx.core.util.Pools.SimplePool, which the bundled copy app/pool/ObjectPool releases; erased to Any as in the library's bytecode.
package app.pooled

typealias PooledObject = Any
