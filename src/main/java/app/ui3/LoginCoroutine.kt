/*
 * Reads the email and password from the login screen's fields, calls login on the session manager
 * and stores its Boolean result in holder.element.
 */
package app.ui3

import app.grocery2.SessionManager
import com.selmevan.stephanieskitchen.Login
import kotlin.jvm.internal.Ref

class LoginCoroutine(
    private val holder: Ref.BooleanRef,
    private val authService: SessionManager,
    private val login: Login,
) {
    suspend operator fun invoke() {
        val email = login.loginEmail.text.toString();
        val password = login.loginPassword.text.toString();
        holder.element = authService.login(email, password);
    }
}
