package app.ui3

import kotlin.jvm.internal.Ref
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.GroceryListEdit

/**
 * Sends editHolder's grocery list to updateGroceryList and stores the returned boolean in
 * doneFlag.
 */
suspend fun groceryListUpdate(doneFlag: Ref.BooleanRef, recipeApi: RecipeApi, editHolder: GroceryListEdit) {
    doneFlag.element = recipeApi.updateGroceryList(editHolder.groceryList)
}
