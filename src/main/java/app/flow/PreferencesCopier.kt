package app.flow

import androidx.datastore.preferences.core.MutablePreferences as PreferencesState
import androidx.datastore.preferences.core.Preferences as PreferencesSnapshot

class PreferencesCopier(private val block: suspend (PreferencesState) -> Unit) {
    suspend operator fun invoke(snapshot: PreferencesSnapshot): PreferencesState {
        // toMutablePreferences copies the snapshot's entries; the copy's flag always starts false.
        // A new LinkedHashMap keeps entry order and lets the block edit without touching the
        // snapshot.
        return snapshot.toMutablePreferences().also {
            block(it)
        }
    }
}
