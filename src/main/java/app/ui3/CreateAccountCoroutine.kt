/*
 * Reads the name, email and password fields from the account form and stores whether the session's
 * register call succeeded in the shared flag.
 */
package app.ui3

import app.grocery2.SessionManager
import com.selmevan.stephanieskitchen.CreateAccount
import kotlin.jvm.internal.Ref

suspend fun createAccount(success: Ref.BooleanRef, session: SessionManager, view: CreateAccount){
    val name: String = view.name.text.toString()
    val email: String = view.email.text.toString()
    val password: String = view.password.text.toString()
    success.element = session.register(name, email, password)
}
