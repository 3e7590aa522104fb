/*
 * Read-only map that can be turned into a mutable builder through toBuilder.
 */
package app.persistent.collections;

import markers.ReadOnlyMarker;

import java.util.Map;

public interface PersistentMap extends Map, ReadOnlyMarker {
    PersistentMapBuilder toBuilder();
}
