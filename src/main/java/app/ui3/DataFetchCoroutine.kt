package app.ui3

import app.grocery2.GroceryList
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

class DataFetchCoroutine(
    private val holder: Ref.ObjectRef<List<GroceryList>>,
    private val service: RecipeApi,
) {
    suspend operator fun invoke() {
        // The result is kept only in holder.element, replacing what it held.
        holder.element = service.getGroceryLists()
    }
}
