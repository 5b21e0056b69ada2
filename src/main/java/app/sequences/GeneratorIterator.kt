package app.sequences

class GeneratorIterator(val sequence: FunctionSequence) : Iterator<Any> {

    // -2 before the first value, -1 when the next value is not computed yet, 0 when done, 1 when a value is ready
    var nextState = -2
    var nextValue: Any? = null

    override fun next(): Any {
        if (nextState < 0) {
            computeNext()
        }
        if (nextState == 0) throw NoSuchElementException()
        // the last value is kept: the following one is computed from it
        val result = nextValue
        nextState = -1
        return result as Any
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            computeNext()
        }
        return nextState == 1
    }

    /**
     * Calls the seed function sequence.source once, then sequence.function on the previous value; a null result ends iteration,
     * and state 0 is never recomputed.
     */
    fun computeNext() {
        nextValue = if (nextState == -2) (sequence.source as () -> Any?)() else sequence.function.invoke(nextValue!!)
        nextState = if (nextValue == null) 0 else 1
    }
}
