/*
 * Base of the session-list row types, where id always returns sessionId.
 */
package app.chat2

/** A row of the message tab's session list. */
sealed class SessionItem {
    abstract val sessionId: String

    val id: String get() = sessionId
}
