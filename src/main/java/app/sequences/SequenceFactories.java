/*
 * Builds sequences: a seed-driven one that is empty for a null seed, and a single-pass one over an
 * existing iterator.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;

public abstract class SequenceFactories {
	public static Sequence generateSequence(final Object seed, final Function1 nextFunction) {
        return seed == null ? EmptySequence.INSTANCE : new FunctionSequence(() -> seed, nextFunction);
    }

    public static Sequence asSequence(Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // Each iteration would return this same iterator; constrainOnce turns a second iteration
        // into an IllegalStateException.
        Sequence iteratorSequence = () -> iterator;
        // constrainOnce avoids wrapping an already constrained sequence a second time.
        return kotlin.sequences.SequencesKt.constrainOnce(iteratorSequence);
    }
}
