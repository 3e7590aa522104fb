/*
 * Mutable map marked as editable, which build turns into a PersistentMap.
 */
package app.persistent.collections;

import markers.MutableMapMarker;

import java.util.Map;

public interface PersistentMapBuilder extends Map, MutableMapMarker {
    PersistentMap build();
}
