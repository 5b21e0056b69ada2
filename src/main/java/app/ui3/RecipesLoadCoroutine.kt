package app.ui3

import com.selmevan.stephanieskitchen.Recipes
import w3.o_2

class RecipesLoadCoroutine(
    private val holder: o_2,
    private val recipes: Recipes,
) {
    suspend operator fun invoke() {
        // Uses the searchQuery and page current when invoke runs, not when constructed.
        holder.h = recipes.recipesDataFetcher.searchRecipes(recipes.searchQuery, recipes.page);
    }
}
