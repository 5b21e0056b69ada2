/*
 * A stateless sequence with no elements; the shared INSTANCE returns an empty iterator on every
 * iteration.
 */
package app.sequences;

import java.util.Collections;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
