package app.flow

import androidx.datastore.preferences.core.MutablePreferences as PreferencesState
import androidx.datastore.preferences.core.Preferences as PreferencesSnapshot

class FlagUpdater(private val block: suspend (PreferencesSnapshot) -> PreferencesSnapshot) {
    suspend operator fun invoke(snapshot: PreferencesSnapshot): PreferencesSnapshot {
        // The block must return a PreferencesState or the cast below throws.
        val prefs = block(snapshot)
        // Only DataStore itself can set the flag (freeze) in place, so the frozen copy from toPreferences is returned.
        return (prefs as PreferencesState).toPreferences()
    }
}
