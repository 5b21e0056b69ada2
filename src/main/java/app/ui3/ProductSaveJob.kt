package app.ui3

import app.holders.BooleanHolder
import app.recipes.RecipeApi

/**
 * result.value records whether toggling this item's purchased flag succeeded.
 */
suspend fun saveProduct(result: BooleanHolder, database: RecipeApi, product: GroceryListViewItem) {
    val id = product.itemId
    result.value = database.toggleItemPurchased(id)
}
