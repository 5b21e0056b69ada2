package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class j_2 implements Iterator, KMappedMarker {
    public final Iterator h;
    public final i_2 i;

    public j_2(i_2 parent) {
        this.i = parent;
        this.h = ((Sequence)parent.b).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.h.hasNext();
    }

    /**
     * Pulls exactly one source element per call and returns c's result for it; hasNext forwards,
     * so output length equals source length.
     */
    @Override
    public final Object next() {
        Object next = h.next();
		return i.c.invoke(next);
    }

    @Override
    public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
