package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmevan.stephanieskitchen.GroceryListView;

/**
 * Pull to refresh on a grocery list view: reloads the list, then hides the spinner.
 */
public final class GroceryListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GroceryListView view;

    public GroceryListRefreshListener(GroceryListView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.setupItemsList();
        view.groceryListRefreshLayout.setRefreshing(false);
    }
}
