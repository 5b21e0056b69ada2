package app.sequences;

import java.util.Iterator;

import r0.a_2;

import v3.Function1;

/**
 * An element passes when the predicate returns sendWhen; this constructor sets sendWhen false, so
 * elements for which a_2.A returns false pass.
 */
public final class FilteringSequence implements Sequence {
    public final boolean sendWhen;
    public final Sequence sequence;
    public final Function1 predicate;

    public FilteringSequence(i_2 sequence) {
        this.sequence = sequence;
        this.sendWhen = false;
        this.predicate = a_2.A;
    }

    @Override
    public final Iterator iterator() {
        return new c_2(this);
    }
}
