/*
 * Re-checks the typed current password by logging in as the current session user and stores the
 * result in successFlag.
 */
package app.ui3

import app.grocery2.SessionManager
import kotlin.jvm.internal.Ref
import com.selmevan.stephanieskitchen.Account

suspend fun currentPasswordCheck(successFlag: Ref.BooleanRef, sessionManager: SessionManager, account: Account) {
    val currentUser = SessionHolder.current()
    val password = account.passwordCurrent.text.toString()
    successFlag.element = sessionManager.login(currentUser.email, password)
}
