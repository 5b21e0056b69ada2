/*
 * Fetches the sharing users with a RecipeApi built on the fragment's context and stores them in
 * shares.
 */
package app.ui3

import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.Recipe

suspend inline fun loadRecipeListJob(recipe: Recipe) {
    val api = RecipeApi(recipe.context, 7)
    recipe.shares = api.getSharingUsers()

}
