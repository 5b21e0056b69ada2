/*
 * Exercises generateSequence, the two kinds of FunctionSequence, FilteringSequence and asSequence,
 * reading each result with toList. upToFour returns the next integer until it reaches 4, where it
 * returns null and ends the sequence, so seed 1 yields 1, 2, 3, 4.
 */
package app.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import org.junit.Test;

public class SequencesTest {
    /**
     * Returning null is what ends the generated sequence, and the Integer casts assume integer
     * elements.
     */
    private final Function1<Object, Object> upToFour = n -> (Integer) n < 4 ? (Integer) n + 1 : null;

    @Test
    public void generatesMapsTakesWhileFiltersAndReadsIntoLists() {
        // numbers is built from a seed and a function, so the assertions below iterate it again
        // without a one-shot failure.
        Sequence numbers = SequencesKt.generateSequence(1, upToFour);
        assertEquals(Arrays.asList(1, 2, 3, 4), SequencesKt.toList(numbers));
        // A null seed gives the empty sequence; zero and one elements give the shared lists.
        assertSame(CollectionsKt.emptyList(), SequencesKt.toList(SequencesKt.generateSequence(null, upToFour)));
        // Seed 4 is emitted first, then upToFour(4) is null, so the list has one element.
        assertEquals(Collections.singletonList(4), SequencesKt.toList(SequencesKt.generateSequence(4, upToFour)));
        // kind 1 maps, kind 0 ends at the first rejected element (the 4 after it is never read)
        Function1<Object, Object> evenOrNull = n -> (Integer) n % 2 == 0 ? "e" + n : null;
        // evenOrNull maps 1, 2, 3, 4 to null, "e2", null, "e4", and FilteringSequence drops the
        // nulls.
        assertEquals(Arrays.asList("e2", "e4"),
                SequencesKt.toList(new FilteringSequence(new FunctionSequence(numbers, evenOrNull, 1))));
        Function1<Object, Object> belowThree = n -> (Integer) n < 3;
        assertEquals(Arrays.asList(1, 2), SequencesKt.toList(new FunctionSequence(numbers, belowThree, 0)));
        // From 1, 5, 2 the take-while stops at 5, so 2 is never reached although it is below
        // three. After that, next throws NoSuchElementException.
        Iterator taken = new FunctionSequence(SequencesKt.asSequence(Arrays.asList(1, 5, 2).iterator()), belowThree, 0).iterator();
        assertEquals(1, taken.next());
        assertEquals(false, taken.hasNext());
        assertThrows(java.util.NoSuchElementException.class, taken::next);
    }

    @Test
    public void anIteratorSequenceIsIteratedOnce() {
        Sequence once = SequencesKt.asSequence(Arrays.asList("a", "b").iterator());
        assertEquals(Arrays.asList("a", "b"), SequencesKt.toList(once));
        // The list above used up the wrapped iterator, so asking for a second iterator throws.
        assertThrows(IllegalStateException.class, once::iterator);
    }
}
