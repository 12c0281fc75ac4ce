/*
 * Passes the session id straight to the repository's markSessionAsRead and dispatches no state.
 */
package com.calnonia.yuliyuli.ui.session

/** 单会话级已读。 */
internal class MarkSessionAsReadAction(
    private val vm: SessionViewModel,
    private val sessionId: String,
) {
    suspend fun run() {
        vm.messageRepository.markSessionAsRead(sessionId)
    }
}
