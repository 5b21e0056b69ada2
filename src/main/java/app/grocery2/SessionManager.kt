/*
 * Calls the user-account endpoints of ApiClient and reports whether each response's success flag
 * was true. Most calls first read the stored token, blocking on the DataStore, and send JSON built
 * with Gson. refreshUser stores the fetched user in the companion object with a one-hour expiry.
 * isLoggedIn refreshes only when the cache is bypassed or that expiry has passed. In this class
 * only login saves a token for later calls to read.
 */
package app.grocery2

import android.content.Context
import app.ui3.SessionHolder
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

// ------------------ SessionManager ------------------
class SessionManager(private val context: Context) {


    companion object {
        /**
         * Shared by every SessionManager instance.
         */
        var currentUser: UserSession? = null
        /**
         * Starts at 0, so the first cached isLoggedIn check always refreshes.
         */
        var expiresAt = 0L
    }

    suspend fun refreshUser() {
        val token = readToken()
        val resp = ApiClient.getRequest("/user", token)
        // A null response or a false flag takes the else branch.
        if (resp?.getBoolean("success") == true) {
            val user = resp.getJSONObject("data").getJSONObject("User")
            // One hour ahead: 60 * 60,000 ms = 3,600,000 ms.
            expiresAt = System.currentTimeMillis() + 60*60_000L
            SessionManager.currentUser = UserSession(
                user.getInt("id"),
                user.getString("email"),
                user.getString("name"),
                user.getBoolean("admin")
            )
        } else {
            // On failure the user is reset to an empty session with id 0, not null.
            SessionManager.currentUser = UserSession(0, "", "", false)
        }
    }

    // Blocks until the stored token has been read
    fun readToken(): String? {
        val userPrefs = UserTokenStore(context)
        val holder = Ref.ObjectRef<String?>()
        runBlocking {
            loadUserFlowCoroutine(holder, userPrefs)
        }
        // No stored token gives "", as in RecipeApi; the request still goes out and is refused.
        return holder.element ?: ""
    }

    suspend fun register(name: String, email: String, password: String): Boolean {
        val token = readToken()
        val data = hashMapOf("name" to name, "email" to email, "password" to password)
        val resp = ApiClient.postRequest("/user",
            Gson().toJson(data),
            token)
        return resp?.getBoolean("success") == true
    }

    suspend fun login(email: String, password: String): Boolean {
        val data = Gson().toJson(LoginData(email, password))
        // Login is sent with the literal token "none" instead of a stored token.
        val resp = ApiClient.postRequest("/login", data, "none")
        val ok = resp?.getBoolean("success") == true
        if (ok) {
            val responseData = resp?.getJSONObject("data")
            val token = responseData?.getString("token")
            val savedToken = token.toString()
            // Blocks until the token is written, so calls made after login returns can read it.
            runBlocking {
                saveTokenCoroutine2(UserTokenStore(context), savedToken)
            }
        }
        return ok
    }

    suspend fun logout(): Boolean {
        val token = readToken()
        val resp = ApiClient.getRequest("/logout", token)
        return resp?.getBoolean("success") == true
    }

    suspend fun forgotPassword(email: String): Boolean {
        val token = readToken()
        val data = Gson().toJson(hashMapOf("email" to email))
        val resp = ApiClient.postRequest("/forgot", data,
            token)
        println(resp)
        return resp?.getBoolean("success") == true
    }

    suspend fun updateUser(name: String, password: String?): Boolean {
        val token = readToken()
        val data = hashMapOf("name" to name, "email" to SessionHolder.current().email)
        // The password is only sent when a new one was entered
        if (password != null && password != "") {
            data["password"] = password
        }
        val resp = ApiClient.putRequest("/user", Gson().toJson(data), token)
        return resp?.getBoolean("success") == true
    }

    fun isLoggedIn(useCache: Boolean): Boolean {
        // Re-check unless a cached session is used and still valid
        if (!useCache || System.currentTimeMillis() > expiresAt) {
            runBlocking {
                refreshUserCoroutine(this@SessionManager)
            }
        }
        // The result comes from SessionHolder's current email, not from currentUser.
        return SessionHolder.current().email.isNotEmpty()
    }
}
