// Bridge: minified name of Compose runtime's SnapshotStateMap (mutableStateMapOf; the preflight sheet's answers).
package k0

typealias t_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
