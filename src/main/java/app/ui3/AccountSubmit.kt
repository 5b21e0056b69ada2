package app.ui3

import app.grocery2.SessionManager
import app.holders.BooleanHolder
import com.selmevan.stephanieskitchen.Account

suspend fun AccountSubmit.invoke(successFlag: BooleanHolder, sessionManager: SessionManager, account: Account) {
    val currentUser = SessionHolder.current()
    val password = account.passwordCurrent.text.toString()
    // Logs in again with the current user's email and the typed current password.
    successFlag.value = sessionManager.login(currentUser.email, password)
}
