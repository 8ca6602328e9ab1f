/*
 * Lazily maps a sequence: each next() pulls one element from the source's sequence iterator and
 * returns source.transform applied to it, so the transform runs once per element read. Removal is
 * refused.
 */
package unnamed;

import java.util.Iterator;

public final class MappedIterator implements Iterator, ReadOnlyIterator {
    public final MappedCollection source;
    public final Iterator delegate;

    public MappedIterator(MappedCollection source) {
        this.source = source;
        this.delegate = ((Sequence) source.sequence).iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return source.transform.invoke(delegate.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
