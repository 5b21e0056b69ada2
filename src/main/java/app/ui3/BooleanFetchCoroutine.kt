package app.ui3

import app.grocery2.GroceryList
import app.recipes.RecipeApi
import w3.l_2

class BooleanFetchCoroutine(
    private val service: RecipeApi,
    private val holder: l_2,
    private val request: GroceryList,
) {
    /**
     * Deletes the list with request.id and stores the result in holder.h.
     */
    suspend operator fun invoke() {
        val recipeApi = RecipeApi(service.appContext, 6)
        holder.h = recipeApi.deleteGroceryList(request.id)
    }
}
