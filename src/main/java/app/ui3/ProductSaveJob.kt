package app.ui3

import kotlin.jvm.internal.Ref
import app.recipes.RecipeApi

/**
 * result.element records whether toggling this item's purchased flag succeeded.
 */
suspend fun saveProduct(result: Ref.BooleanRef, database: RecipeApi, product: GroceryListViewItem) {
    val id = product.itemId
    result.element = database.toggleItemPurchased(id)
}
