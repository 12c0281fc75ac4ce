/*
 * Forwards a click to one of two callbacks on a shared ParticipantHolder, reading its bound data
 * on each click.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.View

/** 消息点击回调：mode 0 回传绑定的消息，其他回传消息 id（仅当 id > 0） */
class ChatCardClickListener(
    private val state: ParticipantHolder,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // The clicked view is ignored, and the holder's fields are read at click time, so
        // rebinding the holder changes what later clicks send.
        when (mode) {
            0 -> {
                val d = state.boundMessage
                if (d != null) state.onItemClick?.invoke(d)
            }
            else -> {
                val msgId = state.boundMsgId
                if (msgId > 0L) state.onItemLongClick?.invoke(msgId)
            }
        }
    }
}
