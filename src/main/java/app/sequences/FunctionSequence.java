package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

public final class FunctionSequence implements Sequence {
	public final int kind;
    public final Object source;
    public final Function1 function;

    // Mode 0 ends at the first element the function rejects, mode 1 maps every element
    public FunctionSequence(Sequence sequence, Function1 transform, int kind) {
    	this.kind = kind;
		this.source = sequence;
        this.function = transform;
    }

	// Generator Sequence
    public FunctionSequence(Function0 seedFunction, Function1 nextFunction) {
		kind = 2;
		this.source = seedFunction;
        this.function = nextFunction;
    }

	@Override
	public final Iterator iterator() {
    	// Field kind picks the iterator: 0 takes elements while function accepts them, 1 maps through function, and
    	// any other value, including the generator's 2, uses GeneratorIterator.
    	switch(kind) {
			case 0:
				return new LookAheadIterator(this);
			case 1:
				return new TransformingIterator(this);
			default:
				return new GeneratorIterator(this);
		}
	}
}
