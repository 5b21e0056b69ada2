package app.flow

class FlagUpdater(private val block: suspend (PreferencesSnapshot) -> PreferencesSnapshot) {
    suspend operator fun invoke(snapshot: PreferencesSnapshot): PreferencesSnapshot {
        // The block must return a PreferencesState or the cast below throws.
        val prefs = block(snapshot)
        (prefs as PreferencesState).flag.set(true)
        return prefs
    }
}
