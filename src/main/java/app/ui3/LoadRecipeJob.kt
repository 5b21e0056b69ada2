/*
 * Fetches the recipe for the fragment's recipeId and stores it, throwing if recipeId is null.
 */
package app.ui3

import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.Recipe

suspend inline fun loadRecipeJob(recipe: Recipe) {
    val context = recipe.context
    recipe.recipe = RecipeApi(context).getRecipe(recipe.recipeId!!)
}
