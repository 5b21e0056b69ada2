/*
 * Writes the token into the user-token DataStore, using SaveTokenCoroutine(token, null), cast to
 * the edit block type, as the edit.
 */
package app.grocery2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun saveTokenCoroutine2(store: UserTokenStore,
                                token: String) {
    @Suppress("UNCHECKED_CAST")
    store.context.userTokenDataStore.edit(SaveTokenCoroutine(token, null) as suspend (MutablePreferences) -> Unit)
}
