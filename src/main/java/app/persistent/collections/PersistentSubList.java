/*
 * Read-only window over an ImmutableListBase that keeps only an offset and a length and maps each
 * index onto the source. Nested sublists point back to the same source instead of wrapping each
 * other.
 */
package app.persistent.collections;

import collections.BaseList;
import immutable.ImmutableListBase;
import util.IndexChecks;

import java.util.List;

public final class PersistentSubList extends BaseList {
    public final int length;
    public final int offset;
    public final ImmutableListBase source;

    public PersistentSubList(ImmutableListBase list, int fromIndex, int toIndex) {
        this.source = list;
        this.offset = fromIndex;
        // The range is checked against the source size before length is derived; for example, from
        // 2 to 5 gives a length of 3.
        IndexChecks.checkRangeIndexes(fromIndex, toIndex, list.getSize());
        this.length = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length);
        return this.source.get(this.offset + i);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        IndexChecks.checkRangeIndexes(fromIndex, toIndex, this.length);
        ImmutableListBase list = this.source;
        int offset = this.offset;
        // Both bounds are shifted by offset: a sublist 1..3 of a view at offset 2 reads source
        // indexes 3..5 without chaining views.
        return new PersistentSubList(list, fromIndex + offset, toIndex + offset);
    }
}
