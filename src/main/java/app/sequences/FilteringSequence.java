package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

/**
 * An element passes when the predicate returns sendWhen; this constructor sets sendWhen false and
 * the predicate to a null test, so the non-null elements pass.
 */
public final class FilteringSequence implements Sequence {
    public final boolean sendWhen;
    public final Sequence sequence;
    public final Function1 predicate;

    public FilteringSequence(FunctionSequence sequence) {
        this.sequence = sequence;
        this.sendWhen = false;
        this.predicate = e -> e == null;
    }

    @Override
    public final Iterator iterator() {
        return new LookAheadIterator(this);
    }
}
