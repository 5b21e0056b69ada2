package app.ui3

import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.GroceryListEdit

/**
 * Refetches the list by editHolder's id into editHolder; a null id throws NullPointerException.
 */
suspend fun reloadGroceryList(recipeApi: RecipeApi, editHolder: GroceryListEdit) {
    editHolder.groceryList = recipeApi.getGroceryList(editHolder.groceryListId!!)
}
