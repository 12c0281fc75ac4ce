/*
 * Routes a long press on a chat message row to the matching holder's onLongClick, passing the
 * anchor view that holder uses and its bound message. For every kind, a press with no bound
 * message returns false, so the press is not consumed. Otherwise it returns true, even when the
 * status check skips the callback.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * kind picks the holder cast: 0 BubbleMessageHolder, 1 ChatVoiceViewHolder, 2 StreamingMessageViewHolder,
 * any other ChatMessageViewHolder. A kind that doesn't match the holder throws ClassCastException.
 */
class MessageLongClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                val currentMessage = (holder as BubbleMessageHolder).message ?: return false
                // For kinds 0 to 2, only status 1 opens the long-press action, but any other
                // status still consumes the press.
                if (currentMessage.localStatus == 1) {
                    holder.onLongClick(
                        holder.binding.first,
                        currentMessage
                    )
                }
                return true
            }
            1 -> {
                val currentMessage = (holder as ChatVoiceViewHolder).currentMessage ?: return false
                if (currentMessage.localStatus == 1) {
                    // This kind anchors on the pressed view itself. The framework passes a
                    // non-null view, so the !! can only fail on a direct call with null.
                    holder.onLongClick(view!!, currentMessage)
                }
                return true
            }
            2 -> {
                val currentMessage = (holder as StreamingMessageViewHolder).currentMessage ?: return false
                if (currentMessage.localStatus == 1) {
                    holder.onLongClick(holder.binding.tvContent, currentMessage)
                }
                return true
            }
            else -> {
                val holder = holder as ChatMessageViewHolder
                val currentMessage = holder.boundMessage ?: return false
                // Unlike the other kinds, the general holder accepts every status except 0.
                if (currentMessage.localStatus != 0) {
                    holder.onLongClick(holder.binding.bubbleContainer, currentMessage)
                }
                return true
            }
        }
    }
}
