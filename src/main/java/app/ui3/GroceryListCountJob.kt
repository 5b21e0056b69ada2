/*
 * Loads the grocery list for the view's id into the view; a null id throws.
 */
package app.ui3

import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.GroceryListView

suspend fun loadGroceryList(view: GroceryListView, database: RecipeApi) {
    val listId = view.groceryListId!!
    view.groceryList = database.getGroceryList(listId)
}
