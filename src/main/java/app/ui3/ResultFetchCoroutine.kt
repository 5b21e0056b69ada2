/*
 * Stores the API's grocery lists in the caller's shared result holder.
 */
package app.ui3

import app.grocery2.GroceryList
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

suspend fun fetchGroceryLists(result: Ref.ObjectRef<List<GroceryList>>, api: RecipeApi) {
    result.element = api.getGroceryLists()
}
