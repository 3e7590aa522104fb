/*
 * Presents the keys of a PersistentMap as a read-only set. The size and membership checks read the
 * map directly, and iteration walks the map through a LinkedKeyIterator that is given the owner
 * object.
 */
package collect.view;

import iteration.LinkedKeyIterator;

import app.persistent.collections.PersistentCollection;

import maps.PersistentMap;

import markers.MissingKey;

import java.util.Iterator;

import collections.AbstractSet;

public final class MapKeySet extends AbstractSet implements PersistentCollection {
    public static final MapKeySet EMPTY;
    public final PersistentMap map;
    public final Object key;
    public final Object owner;

    static {
        MissingKey marker = MissingKey.instance;
        // EMPTY wraps PersistentMap.EMPTY and uses the shared MissingKey marker as both its owner
        // and its key.
        EMPTY = new MapKeySet(marker, marker, PersistentMap.EMPTY);
    }

    public MapKeySet(Object owner, Object key, PersistentMap map) {
        this.owner = owner;
        this.key = key;
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new LinkedKeyIterator(this.owner, this.map);
    }
}
