/*
 * Reads the stored token once from the user-token DataStore and hands it back through result, null
 * when none is stored.
 */
package app.grocery2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.jvm.internal.Ref

suspend fun loadUserFlowCoroutine(result: Ref.ObjectRef<String?>, userPrefs: UserTokenStore){
    // first() takes the current stored value and then stops collecting.
    result.element = userPrefs.context.userTokenDataStore.data
        .map { it[UserTokenStore.TOKEN_KEY] }
        .first()
}
