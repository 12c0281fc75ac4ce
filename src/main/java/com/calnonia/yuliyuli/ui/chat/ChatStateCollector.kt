package com.calnonia.yuliyuli.ui.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder

import kotlinx.coroutines.flow.FlowCollector

import java.lang.ref.WeakReference

/**
 * Each instance handles one kind of state, chosen by mode. Modes 0 to 4 expect
 * StarDreamChatActivity and any other mode expects ChatActivity. A wrong value or activity type
 * throws ClassCastException.
 */
class ChatStateCollector(val activity: BaseChatActivity, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val showInspirationPanel = value as Boolean
                with(activity as StarDreamChatActivity) {
                    if (showInspirationPanel) {
                        logger.error("showInspirationPanel", false)
                        // Hide the keyboard and drop focus first, so the panel does not open under
                        // the soft keyboard.
                        val focus = currentFocus
                        if (focus != null) {
                            val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            imm.hideSoftInputFromWindow(focus.windowToken, 0)
                            focus.clearFocus()
                        }
                        binding.layoutInspirationPanel.panelRoot.setVisibility(View.VISIBLE)
                        binding.inputBar.sendButton.setBackgroundResource(R.drawable.bg_chat_send_btn_active)
                        // Visibility changed, so insets are dispatched again and the layout can
                        // refit around the panel.
                        ViewCompat.requestApplyInsets(binding.root)
                        // Scrolling stays locked while the panel is open. Only a streaming update
                        // in mode 4 unlocks it, not hiding the panel.
                        scrollController.setLocked(true)
                    } else if (isPanelVisible) {
                        binding.layoutInspirationPanel.panelRoot.setVisibility(View.GONE)
                        binding.inputBar.sendButton.setBackgroundResource(R.drawable.bg_chat_send_btn)
                        ViewCompat.requestApplyInsets(binding.root)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val (isLoading, isEmpty) = value as Pair<Boolean, Boolean>
                with(activity as StarDreamChatActivity) {
                    val il = binding.layoutInspirationPanel
                    val emptyView = il.emptyView
                    val recyclerView = il.recyclerView
                    val loadingView = il.loadingView
                    // Loading wins over empty. Exactly one of the three views is visible at a
                    // time.
                    if (isLoading) {
                        loadingView.setVisibility(View.VISIBLE)
                        recyclerView.setVisibility(View.GONE)
                        emptyView.setVisibility(View.GONE)
                    } else if (isEmpty) {
                        loadingView.setVisibility(View.GONE)
                        recyclerView.setVisibility(View.GONE)
                        emptyView.setVisibility(View.VISIBLE)
                    } else {
                        loadingView.setVisibility(View.GONE)
                        recyclerView.setVisibility(View.VISIBLE)
                        emptyView.setVisibility(View.GONE)
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                with(activity as StarDreamChatActivity) {
                    // The whole list is replaced, so every row is redrawn.
                    inspirationAdapter.items.clear()
                    inspirationAdapter.items.addAll(list)
                    inspirationAdapter.notifyDataSetChanged()
                }
            }
            3 -> {
                val url = value as String?
                if (!url.isNullOrEmpty()) {
                    with(activity as StarDreamChatActivity) {
                        val imageView = binding.chatBackground
                        var loader = ImageLoaderHolder.instance
                        // The loader is set up on first use. If initialize still leaves it null,
                        // this throws rather than dropping the request.
                        if (loader == null) {
                            ImageLoaderHolder.initialize(this)
                            loader = ImageLoaderHolder.instance
                                ?: throw IllegalStateException("ImageLoader not initialized")
                        }
                        val request = ImageRequest.Builder(imageView.getContext())
                            .data(url)
                            .target(imageView)
                            .crossfade(true)
                            .listener(ChatController(this, 2))
                            .build()
                        loader.enqueue(request)
                    }
                }
            }
            4 -> {
                val update = value as StreamUpdate
                with(activity as StarDreamChatActivity) {
                    // Completion resets the tracked holder and sets the id back to the -1
                    // sentinel.
                    if (update.isComplete) {
                        val adapter = chatAdapter
                        adapter.logger.info("markStreamingComplete, previousMsgId=" + adapter.streamingMessageId, false)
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
                                    val childHolder = recyclerView.getChildViewHolder(child)
                                    if (childHolder is MessageViewHolder || childHolder is CardMessageViewHolder) {
                                        val position = childHolder.bindingAdapterPosition
                                        // Holders being removed or not yet bound report
                                        // NO_POSITION and cannot be matched to an item.
                                        if (position != RecyclerView.NO_POSITION) {
                                            val item = adapter.currentList[position]
                                            if (item is MessageItem && item.message.msgId == messageId) {
                                                adapter.streamingHolderRef = WeakReference(childHolder)
                                                holder = childHolder
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (holder is MessageViewHolder) {
                            holder.renderStreaming(spanned)
                        } else if (holder is CardMessageViewHolder) {
                            holder.renderStreaming(spanned)
                        }
                        // Any streaming update releases the scroll lock set when the panel opened.
                        if (scrollController.isLocked()) {
                            scrollController.setLocked(false)
                        }
                    }
                }
            }
            else -> {
                val url = value as String?
                with(activity as ChatActivity) {
                    if (!url.isNullOrEmpty()) {
                        binding.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        binding.inputBar.inputContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        // When starDreamLocked is set, the input bar gets no background at all.
                        if (viewModel.stateStore.uiState.value.starDreamLocked) {
                            binding.inputBar.root.setBackground(null)
                        } else {
                            binding.inputBar.root.setBackgroundResource(R.drawable.bg_chat_input_bar_transparent)
                        }
                        binding.editOverlay.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        // With every layer above made transparent, the black decor view is what
                        // shows until the image loads.
                        window.decorView.setBackgroundColor(0xFF000000.toInt())
                        binding.chatBackground.setVisibility(View.VISIBLE)
                        bgMaskOverlay.setVisibility(View.VISIBLE)
                        val imageView = binding.chatBackground
                        var loader = ImageLoaderHolder.instance
                        if (loader == null) {
                            ImageLoaderHolder.initialize(this)
                            loader = ImageLoaderHolder.instance
                                ?: throw IllegalStateException("ImageLoader not initialized")
                        }
                        val request = ImageRequest.Builder(imageView.getContext())
                            .data(url)
                            .target(imageView)
                            .crossfade(true)
                            .listener(ChatController(this, 1))
                            .build()
                        loader.enqueue(request)
                    } else {
                        // An empty url restores the default background and hides both the image
                        // and its mask.
                        applyChatBackground()
                        binding.chatBackground.setVisibility(View.GONE)
                        bgMaskOverlay.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
