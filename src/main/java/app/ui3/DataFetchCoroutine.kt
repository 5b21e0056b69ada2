package app.ui3

import app.recipes.RecipeApi
import w3.o_2

class DataFetchCoroutine(
    private val holder: o_2,
    private val service: RecipeApi,
) {
    suspend operator fun invoke() {
        // The result is kept only in holder.h, replacing what it held.
        holder.h = service.getGroceryLists();
    }
}
