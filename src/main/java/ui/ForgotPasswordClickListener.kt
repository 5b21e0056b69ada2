package ui

import android.content.Context
import android.view.View
import android.widget.Toast
import app.grocery2.SessionManager
import app.ui3.forgotPasswordSubmit
import com.selmevan.stephanieskitchen.ForgotPassword
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/** The forgot-password screen's send button: asks the service to mail a reset link and says how it went. */
class ForgotPasswordClickListener(private val forgot: ForgotPassword, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        val sent = Ref.BooleanRef()
        runBlocking { forgotPasswordSubmit(sent, SessionManager(context), forgot) }
        val message = if (sent.element) "A link to reset your password was sent to your email." else "The reset email could not be sent."
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
