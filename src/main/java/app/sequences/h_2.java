package app.sequences;

import java.util.Iterator;

import l3.k_2;

import o3.Intrinsics;

import p0.y_2;

import r0.a_2;

public abstract class h_2 extends Intrinsics {
	/**
	 * A null seed yields the empty sequence, so the generator is never started from null.
	 */
	public static Sequence generateSequence(final Object seed, final a_2 nextFunction) {
        return seed == null ? EmptySequence.INSTANCE : new i_2(new y_2(5, seed), nextFunction);
    }

    public static Sequence asSequence(Iterator iterator) {
        Intrinsics.i("<this>", iterator);
        k_2 iteratorSequence = new k_2(1, iterator);
        Sequence sequence = iteratorSequence;
        // The instanceof check avoids wrapping an already constrained sequence a second time.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(iteratorSequence) : sequence;
    }
}
