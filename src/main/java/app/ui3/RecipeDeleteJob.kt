package app.ui3

import kotlin.jvm.internal.Ref
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.Recipe

/**
 * The outcome is written to result.element; a missing recipe id throws before any delete is tried.
 */
suspend fun deleteRecipeJob(recipe: Recipe, result: Ref.BooleanRef) {
    val database = RecipeApi(recipe.context)
    val recipeId = recipe.recipeId!!
    result.element = database.deleteRecipe(recipeId)
}
