package app.sequences;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public abstract class SequencesKt extends SequenceFactories {
    /**
     * Zero elements return the shared EmptyList and one element goes to listOf, so an ArrayList is
     * allocated only from two elements on.
     */
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return CollectionsKt.emptyList();
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return CollectionsKt.listOf(first);
            } else {
                ArrayList list = new ArrayList();
                list.add(first);

                do {
                    list.add(iterator.next());
                } while(iterator.hasNext());
                return list;
            }
        }
    }
}
