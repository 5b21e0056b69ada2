/*
 * Suspending wrapper so blocking callers can refresh the session user.
 */
package app.grocery2

suspend fun refreshUserCoroutine(session: SessionManager){
    session.refreshUser()
}
