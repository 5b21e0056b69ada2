package app.ui3

import app.grocery2.SessionManager
import app.holders.BooleanHolder
import com.selmevan.stephanieskitchen.ForgotPassword

suspend fun ForgotPasswordSubmit.invoke(successFlag: BooleanHolder, sessionManager: SessionManager, forgot: ForgotPassword) {
    val email = forgot.forgotEmail.text.toString()
    // The flag holds the reset result for the email exactly as typed.
    successFlag.value = sessionManager.forgotPassword(email)
}
