/*
 * Searches recipes by the given input with fixed values ("all", "name", empty lists, zero) and
 * null, keeping the result only in holder.element.
 */
package app.ui3

import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

class MealListCoroutine(
    private val holder: Ref.ObjectRef<Any?>,
    private val service: RecipeApi,
    private val input: String,
) {
    suspend operator fun invoke() {
        val searchParams = SearchParams(input, "all", ArrayList<Any>(), 0, "name", ArrayList<Any>())
        holder.element = service.searchRecipes(searchParams,null)
    }
}
