package app.ui3

import app.grocery2.SessionManager
import kotlin.jvm.internal.Ref
import com.selmevan.stephanieskitchen.Account

/**
 * Sends the name and password fields to sessionManager.updateUser and stores its boolean result in
 * successFlag.
 */
suspend fun accountSubmit(successFlag: Ref.BooleanRef, sessionManager: SessionManager, account: Account) {
    val name = account.name.text.toString()
    val password = account.password.text.toString()
    successFlag.element = sessionManager.updateUser(name, password)
}
