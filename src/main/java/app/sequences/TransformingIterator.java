package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingIterator implements Iterator, KMappedMarker {
    public final Iterator sourceIterator;
    public final FunctionSequence sequence;

    public TransformingIterator(FunctionSequence parent) {
        this.sequence = parent;
        this.sourceIterator = ((Sequence)parent.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    /**
     * Pulls exactly one source element per call and returns function's result for it; hasNext forwards,
     * so output length equals source length.
     */
    @Override
    public final Object next() {
        Object next = sourceIterator.next();
		return sequence.function.invoke(next);
    }

    @Override
    public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
