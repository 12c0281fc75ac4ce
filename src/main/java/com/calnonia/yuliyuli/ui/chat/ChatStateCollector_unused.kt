/*
 * Draws one streamed text update of the star-dream chat straight into the visible row, without
 * rebinding the list. The adapter keeps state between calls: streamingMessageId and a weak
 * reference to the holder the text was last drawn into. A completion update resets both fields, so
 * the next update starts a fresh search.
 */
package com.calnonia.yuliyuli.ui.chat

// Kind 4 of ChatStateCollector.kt (streamed text into the holder), which nothing in the tree constructs:
// the view model writes each StreamUpdate into its message and the adapter rebinds it (moved whole, out of the build).
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Acts only when mode is 4. The value must be a StreamUpdate and the activity a
 * StarDreamChatActivity, or the casts throw.
 */
private suspend fun ChatStateCollector.emitKind4(value: Any?) {
        when (mode) {
            4 -> {
                val update = value as StreamUpdate
                with(activity as StarDreamChatActivity) {
                    // Completion resets the tracked holder and sets the id back to the -1
                    // sentinel.
                    if (update.isComplete) {
                        val adapter = chatAdapter
                        // Logged before the reset, so the id of the message that finished
                        // streaming still appears in the log.
                        adapter.logger.info("markStreamingComplete, previousMsgId=" + adapter.streamingMessageId, false)
                        // The weak reference may already be cleared, giving null. In that case
                        // only the adapter fields are reset.
                        val holder = adapter.streamingHolderRef?.get()
                        if (holder is MessageViewHolder) {
                            // A null message stays null. Only the isStreaming flag is cleared.
                            holder.message = holder.message?.copy(isStreaming = false)
                        } else if (holder is CardMessageViewHolder) {
                            holder.message = holder.message?.copy(isStreaming = false)
                        }
                        adapter.streamingHolderRef = null
                        adapter.streamingMessageId = -1L
                    } else {
                        val adapter = chatAdapter
                        val messageId = update.messageId
                        val spanned = update.spanned
                        adapter.logger.info("updateStreamingRendered msgId=" + messageId + ", spannedLength=" + spanned.length, false)
                        // The id is recorded before the lookup, so later updates compare against
                        // this message.
                        adapter.streamingMessageId = messageId
                        // The cached holder is reused only while it still shows the streaming message
                        var holder: RecyclerView.ViewHolder? = adapter.streamingHolderRef?.get()
                        if (holder != null) {
                            // Holders of other types report -1, so they are dropped unless the
                            // update's id is also -1.
                            val holderMessageId = when (holder) {
                                is MessageViewHolder -> holder.messageId
                                is CardMessageViewHolder -> holder.messageId
                                else -> -1L
                            }
                            // A recycled holder now shows another message, so it must not receive
                            // this text.
                            if (holderMessageId != messageId) {
                                holder = null
                            }
                        }
                        if (holder == null) {
                            // Look for the visible holder bound to the streaming message
                            val recyclerView = adapter.recyclerView
                            if (recyclerView != null) {
                                val childCount = recyclerView.childCount
                                // Only attached children are scanned. If the message is off
                                // screen, this update is not drawn and the next update searches
                                // again.
                                for (i in 0 until childCount) {
                                    val child = recyclerView.getChildAt(i) ?: continue
                                    // getChildViewHolder maps each attached view back to its
                                    // holder. The type check that follows skips every other row
                                    // type.
                                    val childHolder = recyclerView.getChildViewHolder(child)
                                    if (childHolder is MessageViewHolder || childHolder is CardMessageViewHolder) {
                                        val position = childHolder.bindingAdapterPosition
                                        // Holders being removed or not yet bound report
                                        // NO_POSITION and cannot be matched to an item.
                                        if (position != RecyclerView.NO_POSITION) {
                                            // Only a MessageItem whose msgId equals the update's
                                            // id is taken, and the first match ends the scan.
                                            val item = adapter.currentList[position]
                                            if (item is MessageItem && item.message.msgId == messageId) {
                                                // Held weakly so the adapter's cache does not keep a
                                                // detached holder alive.
                                                adapter.streamingHolderRef = WeakReference(childHolder)
                                                holder = childHolder
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // If no holder was found, the text is dropped for this update. Both holder
                        // types draw the spanned text themselves.
                        if (holder is MessageViewHolder) {
                            holder.renderStreaming(spanned)
                        } else if (holder is CardMessageViewHolder) {
                            holder.renderStreaming(spanned)
                        }
                        // Any streaming update releases the scroll lock set when the panel opened.
                        if (scrollController.isLocked()) {
                            // setLocked is called only while the controller is locked, so an
                            // unlocked controller receives no call.
                            scrollController.setLocked(false)
                        }
                    }
                }
            }
        }
}
