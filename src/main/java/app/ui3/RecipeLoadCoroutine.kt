/*
 * Loads the form's recipe by id into form.recipe, and recipeId must already be set.
 */
package app.ui3

import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.RecipeForm

suspend fun loadRecipe(form: RecipeForm) {
    val api = RecipeApi(form.context)
    val recipeId = form.recipeId!!
    form.recipe = api.getRecipe(recipeId)
}
