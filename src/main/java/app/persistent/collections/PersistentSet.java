/*
 * Read-only set contract that declares no members of its own.
 */
package app.persistent.collections;

import markers.ReadOnlyMarker;

import java.util.Collection;
import java.util.Set;

public interface PersistentSet extends Set, Collection, ReadOnlyMarker {
}
