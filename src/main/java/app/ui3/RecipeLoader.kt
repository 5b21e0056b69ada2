package app.ui3

import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.RecipeForm

/**
 * Fetches tags through a new RecipeApi and stores them on recipeForm.
 */
suspend fun loadTags(recipeForm: RecipeForm) {
    recipeForm.availableTags = RecipeApi(recipeForm.context, 8).getTags()
}
