/*
 * Runs a search with the screen's own query and page through its recipes API and stores the
 * resulting list in holder.element.
 */
package app.ui3

import com.selmevan.stephanieskitchen.Recipes
import app.grocery2.RecipeList
import kotlin.jvm.internal.Ref

class RecipesLoadCoroutine(
    private val holder: Ref.ObjectRef<RecipeList>,
    private val recipes: Recipes,
) {
    suspend operator fun invoke() {
        holder.element = recipes.recipesApi.searchRecipes(recipes.searchQuery, recipes.page);
    }
}
