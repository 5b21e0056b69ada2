package app.ui3

import app.grocery2.RatingsStore
import app.holders.GroceryListsHolder
import app.ui.ModeHandler
import kotlinx.coroutines.flow.first

suspend fun PreferenceLoader.invoke(productsHolder: GroceryListsHolder, settings: RatingsStore) {
    // Takes only the first value the ratings store emits, then stops collecting.
    productsHolder.value = ModeHandler(settings.context.ratingsDataStore.data, 1).first()
}
