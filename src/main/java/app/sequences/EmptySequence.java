package app.sequences;

import java.util.Iterator;

import l3.EmptyIterator;

/**
 * Stateless singleton: every iterator() call returns the same shared empty iterator.
 */
public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
