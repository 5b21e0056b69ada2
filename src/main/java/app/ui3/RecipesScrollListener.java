/*
 * Loads further recipe pages as the list scrolls down. On each downward scroll it records the
 * visible and total item counts on the Recipes screen. It then requests the next page when the
 * visible rows reach the end of the list and hasMorePages is set.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevan.stephanieskitchen.Recipes;
import kotlin.jvm.internal.Intrinsics;

public final class RecipesScrollListener extends RecyclerView.OnScrollListener {
    public final Recipes recipes;
    public final View view;

    public RecipesScrollListener(Recipes recipes, View view) {
        this.recipes = recipes;
        this.view = view;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int firstVisibleItem = 0;
        // Upward and purely sideways scrolls, where dy is 0 or less, do nothing.
        if (dy > 0) {
            RecyclerView.LayoutManager layoutManager = this.recipes.layoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipesLayoutManager");
                throw null;
            }

            this.recipes.visibleItemCount = layoutManager.getChildCount();
            layoutManager = this.recipes.layoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipesLayoutManager");
                throw null;
            }

            this.recipes.totalItemCount = layoutManager.getItemCount();
            LinearLayoutManager linearLayoutManager = this.recipes.layoutManager;
            if (linearLayoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipesLayoutManager");
                throw null;
            }

            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            Recipes recipes = this.recipes;
            // Loads the next page once firstVisibleItem + visibleItemCount reaches totalItemCount. For example,
            // 12 + 6 >= 18 triggers the load.
            if (recipes.hasMorePages && firstVisibleItem + recipes.visibleItemCount >= recipes.totalItemCount) {
                // The flag is cleared while loadRecipes runs, so a scroll callback during that
                // call cannot request another page. It is set back to true afterwards so later
                // scrolls can load again.
                recipes.hasMorePages = false;
                // The page number is advanced before loading, so loadRecipes sees the new page.
                ++recipes.page;
                recipes.loadRecipes(this.view, false);
                recipes.hasMorePages = true;
            }
        }

    }
}
