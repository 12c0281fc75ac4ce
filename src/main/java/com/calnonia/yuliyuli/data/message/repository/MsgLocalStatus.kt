/*
 * Several names share one code: THINKING and PENDING are 0, NORMAL and SENT are 1, and FAILED and
 * TIMEOUT are 2, so a stored value alone cannot tell them apart. isLocalStatusValid is true only
 * for the chat.LocalStatus values THINKING and ANSWERING; COMPLETED and any other status return
 * false.
 */
package com.calnonia.yuliyuli.data.message.repository

/** Local status codes of a chat message row (Int, as the DAO and MessageLocalStatusUpdate carry them;
 *  ChatMessage.localStatus wraps the same values in chat.LocalStatus). */
object MsgLocalStatus {
    const val THINKING = 0
    const val PENDING = 0
    const val NORMAL = 1
    const val SENT = 1
    const val FAILED = 2
    /** Timed out rows are stored as failed (ChatMessageDao.updateLastLoadingMsgTimeout). */
    const val TIMEOUT = 2
    const val STREAMING = 3
}

/** A local status that shows the reply is still in progress (thinking or answering), so a reopened chat resumes it. */
fun chat.LocalStatus.Companion.isLocalStatusValid(status: chat.LocalStatus): Boolean =
    status == chat.LocalStatus.THINKING || status == chat.LocalStatus.ANSWERING
