package app.ui3

import app.grocery2.RatingsStore
import app.grocery2.ratingsDataStore
import kotlin.jvm.internal.Ref
import app.ui.ModeHandler
import kotlinx.coroutines.flow.first

/**
 * Stores the first value ModeHandler emits from the ratings DataStore data in idsHolder,
 * suspending until it arrives.
 */
suspend fun preferenceLoader(idsHolder: Ref.ObjectRef<Any?>, settings: RatingsStore) {
    idsHolder.element = ModeHandler(settings.context.ratingsDataStore.data, 1).first()
}
