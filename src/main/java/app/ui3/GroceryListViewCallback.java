/*
 * Socket event listener that hands incoming events to the GroceryListView on the UI thread, as a
 * TaskRunnable with kind 6.
 */
package app.ui3;

import com.selmevan.stephanieskitchen.GroceryListView;

import app.grocery.TaskRunnable;
import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class GroceryListViewCallback implements Emitter.Listener {
    public final GroceryListView groceryListView;

    public GroceryListViewCallback(GroceryListView groceryListView) {
        this.groceryListView = groceryListView;
    }

    public final void call(Object... objects) {
        GroceryListView fragment = this.groceryListView;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // objects[0] is read without a length check, so an event with no arguments throws
        // ArrayIndexOutOfBoundsException, while a null first argument is silently dropped.
        Object first = objects[0];
        if (first != null) {
            fragment.requireActivity().runOnUiThread(new TaskRunnable(objects, 6, fragment));
        }
    }
}
