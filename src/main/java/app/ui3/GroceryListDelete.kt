package app.ui3

import app.holders.BooleanHolder
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.GroceryListEdit

suspend fun GroceryListDelete.invoke(doneFlag: BooleanHolder, recipeApi: RecipeApi, editHolder: GroceryListEdit) {
    // Sends the current list as an update; the flag holds the result.
    doneFlag.value = recipeApi.updateGroceryList(editHolder.groceryList)
}
