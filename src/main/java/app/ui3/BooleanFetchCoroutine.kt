package app.ui3

import app.grocery2.GroceryList
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

class BooleanFetchCoroutine(
    private val service: RecipeApi,
    private val holder: Ref.BooleanRef,
    private val request: GroceryList,
) {
    /**
     * Deletes the list with request.id and stores the result in holder.element.
     */
    suspend operator fun invoke() {
        val recipeApi = RecipeApi(service.appContext, 6)
        holder.element = recipeApi.deleteGroceryList(request.id)
    }
}
