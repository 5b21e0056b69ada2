/*
 * Logs the session out and returns whatever logout returns.
 */
package app.ui3

import app.grocery2.SessionManager

suspend inline fun logoutJob(session: SessionManager) = session.logout()
