/*
 * Effect asking the UI to open chat for a session and character, optionally with a feed comment's
 * id and content.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

data class GotoChatIntent(
    val sessionId: String,
    val characterName: String,
    val feedCommentId: String?,
    val feedCommentContent: String?,
) : FreshNewsAction() {
    override fun toString(): String =
        "GotoChat(sessionId=$sessionId, characterName=$characterName, feedCommentId=$feedCommentId, feedCommentContent=$feedCommentContent)"
}
