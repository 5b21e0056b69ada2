package app.ui3

import app.holders.BooleanHolder
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.Recipe

/**
 * The outcome is written to result.value; a missing recipe id throws before any delete is tried.
 */
suspend fun deleteRecipeJob(recipe: Recipe, result: BooleanHolder) {
    val database = RecipeApi(recipe.context)
    val recipeId = recipe.recipeId!!
    result.value = database.deleteRecipe(recipeId)
}
