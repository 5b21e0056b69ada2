package app.ui3

import app.recipes.RecipeApi
import w3.o_2

class MealListCoroutine(
    private val holder: o_2,
    private val service: RecipeApi,
    private val input: String,
) {
    suspend operator fun invoke() {
        // Only the input varies; the other search settings are fixed.
        val searchParams = SearchParams(input, "all", ArrayList(), 0, "name", ArrayList())
        holder.h = service.searchRecipes(searchParams,null)
    }
}
