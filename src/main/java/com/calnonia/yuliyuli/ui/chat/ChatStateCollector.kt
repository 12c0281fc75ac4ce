/*
 * Pushes values collected from flows into the chat screens' views, with the mode fixed at
 * construction deciding both what type each value must be and which activity it acts on. Modes 0
 * to 3 work on StarDreamChatActivity: whether the inspiration panel is shown, which of its
 * loading, empty or list views is visible, the items in its list, and the background image. Any
 * other mode works on ChatActivity and shows a background image or goes back to the default
 * background. Values are cast without checks, so each instance must collect only a flow of its
 * mode's type, or emit throws. Both image paths set up ImageLoaderHolder if it is still empty,
 * then queue a Coil request.
 */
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
 * One instance serves one flow, since mode is fixed and emit branches on it for every value.
 */
class ChatStateCollector(val activity: BaseChatActivity, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean value throws here.
                val showInspirationPanel = value as Boolean
                with(activity as StarDreamChatActivity) {
                    if (showInspirationPanel) {
                        logger.error("showInspirationPanel", false)
                        // currentFocus is null when no view has focus, so the keyboard step is
                        // skipped then.
                        val focus = currentFocus
                        if (focus != null) {
                            val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            imm.hideSoftInputFromWindow(focus.windowToken, 0)
                            focus.clearFocus()
                        }
                        binding.layoutInspirationPanel.panelRoot.setVisibility(View.VISIBLE)
                        binding.inputBar.sendButton.setBackgroundResource(R.drawable.bg_chat_send_btn_active)
                        // Panel visibility changed, so insets are dispatched again for the new
                        // layout.
                        ViewCompat.requestApplyInsets(binding.root)
                        // Scrolling stays locked while the panel is open. Only a star-dream reply's
                        // update unlocks it (ChatMessageCollector), not hiding the panel.
                        scrollController.setLocked(true)
                    } else if (isPanelVisible) {
                        // Reached only when false arrives while isPanelVisible is true; in any
                        // other case a false value changes nothing.
                        binding.layoutInspirationPanel.panelRoot.setVisibility(View.GONE)
                        binding.inputBar.sendButton.setBackgroundResource(R.drawable.bg_chat_send_btn)
                        ViewCompat.requestApplyInsets(binding.root)
                    }
                }
            }
            1 -> {
                // The pair is read as (isLoading, isEmpty).
                val (isLoading, isEmpty) = value as Pair<Boolean, Boolean>
                with(activity as StarDreamChatActivity) {
                    val il = binding.layoutInspirationPanel
                    val emptyView = il.emptyView
                    val recyclerView = il.recyclerView
                    val loadingView = il.loadingView
                    // Exactly one of the three views is left visible, and loading wins: (true,
                    // true) shows only the loading view.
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
                // A List<Nothing> fits addAll for any element type of the adapter's list, so the
                // elements themselves are not checked here.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                with(activity as StarDreamChatActivity) {
                    // The list is replaced whole, and notifyDataSetChanged redraws every row.
                    inspirationAdapter.items.clear()
                    inspirationAdapter.items.addAll(list)
                    inspirationAdapter.notifyDataSetChanged()
                }
            }
            3 -> {
                // In this mode a null or empty URL is ignored and the current background stays.
                val url = value as String?
                if (!url.isNullOrEmpty()) {
                    with(activity as StarDreamChatActivity) {
                        val imageView = binding.chatBackground
                        // If initialize still leaves the instance null, the request is never built
                        // and emit throws.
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
                            .listener(ChatController(this, 2))
                            .build()
                        loader.enqueue(request)
                    }
                }
            }
            else -> {
                // Covers every mode other than 0 to 3, and expects a ChatActivity.
                val url = value as String?
                with(activity as ChatActivity) {
                    if (!url.isNullOrEmpty()) {
                        // These surfaces are made transparent so the background image shows
                        // through them.
                        binding.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        binding.inputBar.inputContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        // When starDreamLocked is set, the input bar loses its background entirely
                        // instead of getting the transparent drawable.
                        if (viewModel.uiState.value.starDreamLocked) {
                            binding.inputBar.root.setBackground(null)
                        } else {
                            binding.inputBar.root.setBackgroundResource(R.drawable.bg_chat_input_bar_transparent)
                        }
                        binding.editOverlay.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        // Opaque black sits behind the image view, for example while the image
                        // loads or crossfades.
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
                        // An empty or null URL undoes the image setup: the default background is
                        // applied and the image and mask are hidden.
                        applyChatBackground(this)
                        binding.chatBackground.setVisibility(View.GONE)
                        bgMaskOverlay.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
