/*
 * Walks an IndexedSource by position, from 0 up to the size read at construction. Later size
 * changes do not move that bound, and remove is unsupported.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    public final IndexedSource source;
    public int index;
    public final int size;

    public IndexedIterator(IndexedSource source) {
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        int i = this.index;
        // With size 3, next returns items 0, 1 and 2, and a fourth call reaches the
        // no-such-element path.
        if (i < this.size) {
            this.index = i + 1;
            return this.source.get(i);
        }
        EmptyIterators.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
