/*
 * Checks the orderings of SortComparator's kinds, each over its own type of argument, and a
 * SavedState round trip through a Parcel. sorted copies the arguments into a list and sorts it
 * with SortComparator(kind), so each assertion reads as an input order and the expected order.
 * item sets just the LayoutItem fields that kind 1 compares. throughParcel writes a SavedState,
 * rewinds the parcel and reads the state back.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.SparseArray;
import android.view.View;

import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ui2Test {
    @Test
    public void eachKindOrdersItsOwnArguments() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        View low = new View(context), high = new View(context);
        low.setElevation(1f);
        high.setElevation(5f);
        low.setTop(2);
        high.setTop(10);
        // Kind 0 puts high before low and kind 2 the reverse. Since low has both the smaller
        // elevation and the smaller top, these two lines cannot tell which field each kind reads.
        assertEquals(Arrays.asList(high, low), sorted(0, low, high));
        assertEquals(Arrays.asList(low, high), sorted(2, high, low));

        RecyclerView recyclerView = new RecyclerView(context);
        LayoutItem detached = item(null, false, 9, 0), pinned = item(recyclerView, true, 1, 0);
        LayoutItem third = item(recyclerView, false, 3, 0), seventhLate = item(recyclerView, false, 7, 2);
        LayoutItem seventhEarly = item(recyclerView, false, 7, 1);
        // The pinned item comes first. Attached items follow by descending position, so 7 comes
        // before 3, and equal positions go by ascending order (1 before 2). The detached item
        // comes last, even though its position 9 is the highest.
        assertEquals(Arrays.asList(pinned, seventhEarly, seventhLate, third, detached),
                sorted(1, detached, third, seventhLate, pinned, seventhEarly));

        // Kind 3 sorts integers ascending.
        assertEquals(Arrays.asList(1, 2, 3), sorted(3, 3, 1, 2));
        Object none = String.class.getConstructor(), one = String.class.getConstructor(String.class);
        Object three = String.class.getConstructor(char[].class, int.class, int.class);
        // Kind 4 orders constructors by parameter count, most first: three, one, none.
        assertEquals(Arrays.asList(three, one, none), sorted(4, none, three, one));
        // kind 5 skips the first four characters, shorter first on a tie; other kinds compare whole strings
        assertEquals(Arrays.asList("zzzzA", "yyyyAB", "aaaaB"), sorted(5, "aaaaB", "yyyyAB", "zzzzA"));
        assertEquals(Arrays.asList("aaaaB", "yyyyAB", "zzzzA"), sorted(6, "zzzzA", "yyyyAB", "aaaaB"));
    }

    @Test
    public void savedStateReadsBackItsChildStatesThroughAParcel() {
        SavedState state = new SavedState(AbsSavedState.EMPTY_STATE);
        state.children = new SparseArray<>();
        state.children.put(9, new Rect(1, 2, 3, 4));
        state.children.put(3, new Point(5, 6));
        SavedState back = throughParcel(state);
        // The super state read back is the same EMPTY_STATE instance, not a copy.
        assertSame(AbsSavedState.EMPTY_STATE, back.getSuperState());
        assertEquals(2, back.children.size());
        // SparseArray keeps its keys sorted, so key 3 sits at index 0 although it was put second.
        assertEquals(3, back.children.keyAt(0));
        assertEquals(new Point(5, 6), back.children.valueAt(0));
        assertEquals(new Rect(1, 2, 3, 4), back.children.get(9));
        // null children are written as none and read back as an empty array
        assertEquals(0, throughParcel(new SavedState(AbsSavedState.EMPTY_STATE)).children.size());
    }

    private static SavedState throughParcel(SavedState state) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        parcel.setDataPosition(0);
        // The SavedState class loader lets the parcel resolve the SavedState class while reading.
        SavedState back = parcel.readParcelable(SavedState.class.getClassLoader());
        parcel.recycle();
        return back;
    }

    private static List<Object> sorted(int kind, Object... items) {
        List<Object> list = new ArrayList<>(Arrays.asList(items));
        list.sort(new SortComparator(kind));
        return list;
    }

    private static LayoutItem item(RecyclerView recyclerView, boolean pinned, int position, int order) {
        LayoutItem item = new LayoutItem();
        item.recyclerView = recyclerView;
        item.pinned = pinned;
        item.position = position;
        item.order = order;
        return item;
    }
}
