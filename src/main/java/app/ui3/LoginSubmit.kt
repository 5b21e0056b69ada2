package app.ui3

import app.grocery2.SessionManager
import app.holders.BooleanHolder
import com.selmevan.stephanieskitchen.Account

suspend fun LoginSubmit.invoke(successFlag: BooleanHolder, sessionManager: SessionManager, account: Account) {
    val name = account.name.text.toString()
    val password = account.password.text.toString()
    // Sends the typed name and password to updateUser, and the flag holds the result.
    successFlag.value = sessionManager.updateUser(name, password)
}
