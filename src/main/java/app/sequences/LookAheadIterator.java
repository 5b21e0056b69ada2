/*
 * Adapts a sequence to an iterator with one element of lookahead. Mode 0 yields the source
 * elements whose predicate result equals the filter's sendWhen. Mode 1 yields elements while the
 * sequence's function accepts them, then stops. hasNext and next fetch through calcNext only while
 * nextState is -1, so any number of hasNext calls between two next calls reads the source at most
 * once. The constructor used fixes the mode, the source and its iterator for the iterator's whole
 * life.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

// Mode 0 iterates a FilteringSequence; mode 1 iterates FunctionSequence in kind 0 and ends at the first element its function rejects.
public final class LookAheadIterator implements Iterator, KMappedMarker {
    /**
     * Taken once in the constructor and shared by every later calcNext; the wrapped sequence is
     * never iterated again.
     */
    public final Iterator sourceIterator;
    public final Sequence source;
    /**
     * Lookahead state: -1 means not yet looked ahead, 0 means exhausted, 1 means nextValue holds the next
     * element.
     */
    public int nextState;
    public Object nextValue;
    public final int mode;

    public LookAheadIterator(FilteringSequence source) {
        this.mode = 0;
        this.source = source;
        this.sourceIterator = source.sequence.iterator();
        this.nextState = -1;
    }

    public LookAheadIterator(FunctionSequence source) {
        this.mode = 1;
        this.source = source;
        // source.source is cast to Sequence, so a value that isn't one throws ClassCastException
        // when the iterator is created.
        this.sourceIterator = ((Sequence)source.source).iterator();
        this.nextState = -1;
    }

    @Override
    public final boolean hasNext() {
        // Both branches behave the same; only calcNext depends on the mode.
        switch (mode) {
            case 0:
                if (this.nextState == -1) {
                    calcNext();
                }

                return this.nextState == 1;
            default:
                if (this.nextState == -1) {
                    calcNext();
                }

                return this.nextState == 1;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                if (nextState == -1) {
                    calcNext();
                }

                // State 0 is never reset, so after the end every further next throws without
                // touching the source.
                if (nextState == 0) {
                    throw new NoSuchElementException();
                } else {
                    Object answer = nextValue;
                    // Clearing nextValue and resetting the state to -1 makes the following hasNext or next
                    // fetch a fresh element.
                    nextValue = null;
                    nextState = -1;
                    return answer;
                }
            default:
                if (nextState == -1) {
                    calcNext();
                }

                if (nextState == 0) {
                    throw new NoSuchElementException();
                } else {
                    Object answer = nextValue;
                    nextValue = null;
                    nextState = -1;
                    return answer;
                }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Fetches one result into nextValue and sets the state; this is the only place the source iterator
     * advances.
     */
    public final void calcNext() {
        int newState;
        Iterator localIterator;
        Sequence localSource;
        switch (mode) {
            case 0: {
                localSource = source;
                localIterator = sourceIterator;

                while (true) {
                    if (localIterator.hasNext()) {
                        Object e = localIterator.next();
                        // Example with the predicate e == null and sendWhen false: null gives
                        // true, which differs, so it is skipped; "a" gives false, which matches,
                        // so it is buffered. A null predicate result would fail when unboxed.
                        if (((Boolean)((FilteringSequence)localSource).predicate.invoke(e)).booleanValue() == ((FilteringSequence)localSource).sendWhen) {
                            nextValue = e;
                            newState = 1;
                            break;
                        }

                        continue;
                    }

                    newState = 0;
                    break;
                }

                nextState = newState;
                return;
            }
            default: {
                localSource = source;
                localIterator = sourceIterator;
                // At most one element is read per call. The first rejected element is consumed and
                // dropped, and state 0 then ends iteration even if the source holds more. With
                // source 1, 2, 3, 1 and function x < 3, the iterator yields 1 and 2 and stops
                // after reading 3.
                if (localIterator.hasNext()) {
                    Object e = localIterator.next();
                    if (((Boolean)((FunctionSequence)localSource).function.invoke(e)).booleanValue()) {
                        nextState = 1;
                        nextValue = e;
                        return;
                    }
                }

                nextState = 0;
                return;
            }
        }
    }
}
