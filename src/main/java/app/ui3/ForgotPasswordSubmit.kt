/*
 * Passes the typed email to sessionManager.forgotPassword and stores its boolean result in
 * successFlag for the caller.
 */
package app.ui3

import app.grocery2.SessionManager
import kotlin.jvm.internal.Ref
import com.selmevan.stephanieskitchen.ForgotPassword

suspend fun forgotPasswordSubmit(successFlag: Ref.BooleanRef, sessionManager: SessionManager, forgot: ForgotPassword) {
    val email = forgot.emailField.text.toString()
    successFlag.element = sessionManager.forgotPassword(email)
}
