/*
 * Both kinds of this click listener run the same steps on the Recipes fragment. They build the
 * search query, hide the advanced search view, and load recipes into the view that was captured,
 * passing true. The query is built before the load.
 */
package app.ui3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.selmevan.stephanieskitchen.Recipes;

public final class RecipesClickListener implements View.OnClickListener {

  public final Recipes recipes;

  public final View view;

  /**
   * Both branches below are the same, so kind has no effect on behavior.
   */
  public final int kind;

  public RecipesClickListener(Recipes recipes, View view,int kind) {
    this.kind = kind;

    this.recipes = recipes;
    this.view = view;
  }

  @Override
  public void onClick(View it) {
    switch (kind) {
      case 0: {
        final Recipes recipesFragment = recipes;
        final View rootView = view;
        Intrinsics.checkNotNullParameter(recipesFragment, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$view");
        recipesFragment.buildSearchQuery();
        View advancedSearch = recipesFragment.advancedSearch;
        if (advancedSearch == null) {
          // advancedSearch must have been set before a click; otherwise this throws, naming the
          // property.
          Intrinsics.throwUninitializedPropertyAccessException("advancedSearch");
          throw null;
        }

        advancedSearch.setVisibility(View.GONE);
        // The query is built earlier in this branch, before the advanced panel is hidden and
        // recipes load.
        recipesFragment.loadRecipes(rootView, true);
        return;
      }
      default: {
        Recipes recipesFragment = recipes;
        View rootView = view;
        Intrinsics.checkNotNullParameter(recipesFragment, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$view");
        recipesFragment.buildSearchQuery();
        View advancedSearch = recipesFragment.advancedSearch;
        if (advancedSearch == null) {
          Intrinsics.throwUninitializedPropertyAccessException("advancedSearch");
          throw null;
        }

        advancedSearch.setVisibility(View.GONE);
        recipesFragment.loadRecipes(rootView, true);
        return;
      }
    }
  }
}
