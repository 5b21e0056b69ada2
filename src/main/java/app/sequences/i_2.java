package app.sequences;

import java.util.Iterator;

import p0.y_2;

import r0.a_2;

import v3.Function1;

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
    public i_2(y_2 seedFunction, a_2 nextFunction) {
		a = 2;
		this.b = seedFunction;
        this.c = nextFunction;
    }

	@Override
	public final Iterator iterator() {
    	// Field a picks the iterator: 0 takes elements while c accepts them, 1 maps through c, and
    	// any other value, including the generator's 2, uses e_2.
    	switch(a) {
			case 0:
				return new c_2(this);
			case 1:
				return new j_2(this);
			default:
				return new e_2(this);
		}
	}
}
