package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

// Mode 0 iterates a FilteringSequence; mode 1 iterates i_2 in mode 0 and ends at the first element its function rejects.
public final class c_2 implements Iterator, KMappedMarker {
    public final Iterator i;
    public final Sequence l;
    /**
     * Lookahead state: -1 means not yet looked ahead, 0 means exhausted, 1 means k holds the next
     * element.
     */
    public int j;
    public Object k;
    public final int h;

    public c_2(FilteringSequence source) {
        this.h = 0;
        this.l = source;
        this.i = ((Sequence)source.sequence).iterator();
        this.j = -1;
    }

    public c_2(i_2 source) {
        this.h = 1;
        this.l = source;
        this.i = ((Sequence)source.b).iterator();
        this.j = -1;
    }

    /**
     * Looks ahead only while the state is -1, so repeated hasNext calls never skip an element.
     */
    @Override
    public final boolean hasNext() {
        switch (h) {
            case 0:
                if (this.j == -1) {
                    a();
                }

                return this.j == 1;
            default:
                if (this.j == -1) {
                    a();
                }

                return this.j == 1;
        }
    }

    @Override
    public final Object next() {
        switch (h) {
            case 0:
                if (j == -1) {
                    a();
                }

                if (j == 0) {
                    throw new NoSuchElementException();
                } else {
                    Object answer = k;
                    // Clearing k and resetting the state to -1 makes the following hasNext or next
                    // fetch a fresh element.
                    k = null;
                    j = -1;
                    return answer;
                }
            default:
                if (j == -1) {
                    a();
                }

                if (j == 0) {
                    throw new NoSuchElementException();
                } else {
                    Object answer = k;
                    k = null;
                    j = -1;
                    return answer;
                }
        }
    }

    @Override
    public final void remove() {
        switch (h) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Fetches one result into k and sets the state; this is the only place the source iterator
     * advances.
     */
    public final void a() {
        int newState;
        Iterator localIterator;
        Sequence localSource;
        switch (h) {
            case 0: {
                localSource = l;
                localIterator = i;

                while (true) {
                    if (localIterator.hasNext()) {
                        Object e = localIterator.next();
                        // An element is kept when the predicate's result equals sendWhen, so with
                        // sendWhen false the rejected elements are kept.
                        if (((Boolean)((FilteringSequence)localSource).predicate.invoke(e)).booleanValue() == ((FilteringSequence)localSource).sendWhen) {
                            k = e;
                            newState = 1;
                            break;
                        }

                        continue;
                    }

                    newState = 0;
                    break;
                }

                j = newState;
                return;
            }
            default: {
                localSource = l;
                localIterator = i;
                // The first rejection sets the state to 0. Only next resets it to -1, and next
                // throws at 0, so no later source element is ever read.
                if (localIterator.hasNext()) {
                    Object e = localIterator.next();
                    if (((Boolean)((i_2)localSource).c.invoke(e)).booleanValue()) {
                        j = 1;
                        k = e;
                        return;
                    }
                }

                j = 0;
                return;
            }
        }
    }
}
