package app.sequences;

import e4.x_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l3.EmptyList;

public abstract class SequencesKt extends h_2 {
    /**
     * Zero elements return the shared EmptyList and one element goes to x_2.K, so an ArrayList is
     * allocated only from two elements on.
     */
    public static List toList(Sequence asList) {
        Iterator iterator = asList.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return x_2.K(first);
            } else {
                ArrayList list = new ArrayList();
                list.add(first);

                do {
                    list.add(iterator.next());
                } while(iterator.hasNext());
                return (List)list;
            }
        }
    }
}
