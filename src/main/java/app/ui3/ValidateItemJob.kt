/*
 * Adds the recipe to a grocery list picked from items and stores the Boolean outcome in holder.
 */
package app.ui3

import app.grocery2.GroceryList
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

suspend inline fun validateItemJob(holder: Ref.BooleanRef, api: RecipeApi, recipeId: Int, items: ArrayList<GroceryList>, index: Int) {
    // The index is offset by two, so an index of 2 selects items[0]. An index below 2, or one past
    // size plus 1, throws IndexOutOfBoundsException.
    val entry = items[index - 2]
    holder.element = api.addRecipeToList(recipeId, entry.id)
}
