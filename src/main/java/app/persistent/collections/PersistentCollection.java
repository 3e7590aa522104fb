/*
 * Read-only collection contract that adds no methods beyond PersistentSet and Collection.
 */
package app.persistent.collections;

import markers.ReadOnlyMarker;

import java.util.Collection;

public interface PersistentCollection extends PersistentSet, Collection, ReadOnlyMarker {
}
