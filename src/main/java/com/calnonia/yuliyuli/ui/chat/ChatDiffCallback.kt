/*
 * Tells a RecyclerView's DiffUtil how to match and compare items in one of two lists, chosen by
 * mode. With mode 0 the items are chat rows (date headers and messages), and with any other mode
 * they are ChatSelection values. areItemsTheSame decides identity and areContentsTheSame decides
 * equality. When two matching messages differ, getChangePayload returns per-field change flags, so
 * the bound view can update only those parts.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.recyclerview.widget.DiffUtil
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils as MessageUtils
import app.ui.chat.ChatSelection

class ChatDiffCallback(val mode: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (mode) {
            0 -> when {
                // Date headers match on their timestamp alone, so two headers with the same time
                // count as one row.
                oldItem is DateItem && newItem is DateItem -> oldItem.timestamp == newItem.timestamp
                oldItem is MessageItem && newItem is MessageItem -> {
                    // Identity is left to isSameMessage rather than equality, so a message can
                    // stay the same row while its contents differ and then reach the payload step.
                    MessageUtils.isSameMessage(oldItem.message, newItem.message)
                }

                else -> false
            }

            else -> (oldItem as ChatSelection).id == (newItem as ChatSelection).id
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (mode) {
            // The casts throw ClassCastException if mode 0 is used with items that are not
            // ChatListItem.
            0 -> (oldItem as ChatListItem) == (newItem as ChatListItem)
            else -> (oldItem as ChatSelection) == (newItem as ChatSelection)
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return when (mode) {
            // Each flag compares only its listed fields. For example, a message whose isRead went
            // from false to true and nothing else gives readChanged true and every other flag
            // false, while newMessage carries the whole new message.
            0 -> if (oldItem is MessageItem && newItem is MessageItem) {
                val oldMsg = oldItem.message
                val newMsg = newItem.message
                ChatPayload(
                    contentChanged = oldMsg.content != newMsg.content,
                    statusChanged = oldMsg.localStatus != newMsg.localStatus,
                    feedbackChanged = oldMsg.upvote != newMsg.upvote || oldMsg.respond != newMsg.respond,
                    readChanged = oldMsg.isRead != newMsg.isRead,
                    avatarChanged = oldMsg.avatarUrl != newMsg.avatarUrl,
                    editButtonChanged = oldMsg.showEditButton != newMsg.showEditButton,
                    retryButtonChanged = oldMsg.showRetryButton != newMsg.showRetryButton,
                    quoteChanged = oldMsg.quoteSnapshot != newMsg.quoteSnapshot || oldMsg.quoteMsgType != newMsg.quoteMsgType || oldMsg.quoteMsgSubtype != newMsg.quoteMsgSubtype || oldMsg.isQuoteDeleted != newMsg.isQuoteDeleted,
                    voiceStateChanged = oldMsg.voicePlaybackState != newMsg.voicePlaybackState,
                    voiceProgressChanged = oldMsg.voicePlaybackProgress != newMsg.voicePlaybackProgress,
                    newMessage = newMsg
                )
            } else {
                // A date header, or an old and new item of different kinds, gives no payload, so
                // the row is rebound without one.
                null
            }

            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
