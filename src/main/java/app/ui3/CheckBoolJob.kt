package app.ui3

import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

/**
 * listId.element is read when this call runs, not when the holder was created.
 */
suspend inline fun addRecipeToListJob(holder: Ref.BooleanRef, api: RecipeApi, recipeId: Int, listId: Ref.IntRef) {
    holder.element = api.addRecipeToList(recipeId, listId.element)
}
