package app.grocery;

import com.selmevan.stephanieskitchen.GroceryListView;

/**
 * Work that GroceryListViewCallback posts to the UI thread for a socket event (kind 6): reloads
 * the view's list and shows its items again.
 */
public final class TaskRunnable implements Runnable {
    public final GroceryListView view;

    public TaskRunnable(Object[] args, int kind, GroceryListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setupItemsList();
    }
}
