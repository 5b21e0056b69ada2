package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

public final class i_2 implements Sequence {
	public final int a;
    public final Object b;
    public final Function1 c;

    // Mode 0 ends at the first element the function rejects, mode 1 maps every element
    public i_2(Sequence sequence, Function1 transform, int kind) {
    	this.a = kind;
		this.b = sequence;
        this.c = transform;
    }

	// Generator Sequence
    public i_2(Function0 seedFunction, Function1 nextFunction) {
		a = 2;
		this.b = seedFunction;
        this.c = nextFunction;
    }

	@Override
	public final Iterator iterator() {
    	// Field a picks the iterator: 0 takes elements while c accepts them, 1 maps through c, and
    	// any other value, including the generator's 2, uses GeneratorIterator.
    	switch(a) {
			case 0:
				return new c_2(this);
			case 1:
				return new j_2(this);
			default:
				return new GeneratorIterator(this);
		}
	}
}
