package app.ui3

import app.grocery2.SessionManager
import com.selmevan.stephanieskitchen.Login
import w3.l_2

class LoginCoroutine(
    private val holder: l_2,
    private val authService: SessionManager,
    private val login: Login,
) {
    suspend operator fun invoke() {
        // Text is read when invoke runs, so it reflects the fields at that moment.
        val email = login.email.text.toString();
        val password = login.password.text.toString();
        holder.h = authService.login(email, password);
    }
}
