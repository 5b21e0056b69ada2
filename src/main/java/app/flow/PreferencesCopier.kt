package app.flow

import java.util.Collections
import java.util.LinkedHashMap

class PreferencesCopier(private val block: suspend (PreferencesState) -> Unit) {
    suspend operator fun invoke(snapshot: PreferencesSnapshot): PreferencesState {
        // The snapshot must be a PreferencesState; the copy's flag always starts false.
        val map = Collections.unmodifiableMap((snapshot as PreferencesState).preferencesMap)
        // A new LinkedHashMap keeps entry order and lets the block edit without touching the
        // snapshot.
        return PreferencesState(LinkedHashMap(map), false).also {
            block(it)
        }
    }
}
