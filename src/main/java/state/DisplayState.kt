/*
 * Every other local status value yields false; only the two MsgLocalStatus constants count as
 * displayed.
 */
package state

import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus

/** Whether a message's local status is final on screen (sent/completed or failed), as ChatMessageCollector asks. */
object DisplayState {
    fun isDisplayed(localStatus: Int): Boolean =
        localStatus == MsgLocalStatus.NORMAL || localStatus == MsgLocalStatus.FAILED
}
