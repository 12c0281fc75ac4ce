/*
 * Turns each value from an observed flow into UI updates on a BaseChatActivity. The kind number
 * fixed at construction picks both the cast applied to the value and the views it changes, and a
 * value of the wrong type fails at that cast. Some branches keep memory in activity fields between
 * emissions. The image branch stores the last pending URI in sessionTitle. The voice branch stores
 * the last logged stage in sessionId and clears pendingMessageId when playback ends. The quote
 * image and upload animation load through ImageLoaderHolder, which is initialized on first need.
 */
package com.calnonia.yuliyuli.ui.chat

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import kotlinx.coroutines.flow.FlowCollector
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.getDisplayContent
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.getPreviewText

/**
 * A FlowCollector that dispatches each emission to BaseChatActivity methods by [kind].
 */
class ChatFlowCollector(
    val activity: BaseChatActivity,
    val kind: Int
) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        // Kinds 0 to 5 are matched explicitly; any other kind falls into the voice player branch.
        when (kind) {
            // 0: Observe title state
            0 -> {
                val uiState = value as ChatTitleState
                val title = uiState.characterName
                val isTyping = uiState.isAiTyping
                val level = uiState.characterLevel
                val levelName = uiState.characterLevelName
                
                var finalIsTyping = false
                // The typing label appears only for AI sessions; in other chat types the typing
                // flag is dropped, and updateBadge gets the dropped value too.
                if (isTyping && SessionType.isAiSession(activity.viewModel.chatType)) {
                    finalIsTyping = true
                }

                // Auto conversation progress overrides both typing and name. With cur 3, total 10
                // and round 2 the title is 自动对话 3/10 · 第2轮; total 0 shows just 3, and round 0
                // drops the round suffix.
                activity.binding.tvTitle.text = if (uiState.autoConvRunning) {
                    val total = uiState.autoConvTotal
                    val cur = uiState.autoConvProgress
                    val prog = if (total > 0) "$cur/$total" else "$cur"
                    val round = uiState.autoConvRound
                    "自动对话 $prog" + if (round > 0) " · 第${round}轮" else ""
                } else {
                    if (finalIsTyping) {
                        activity.getString(R.string.chat_ai_typing)
                    } else {
                        title
                    }
                }

                if (SessionType.isAiSession(activity.viewModel.chatType)) {
                    activity.chatAdapter.defaultRoleName = title
                }
                activity.chatAdapter.currentUserName = uiState.currentUserName

                // A non-group AI session with a non-empty name gets a hint naming the character.
                // Chat types 1 and 3 and group sessions get the group hint. Any other case leaves
                // the hint as it was.
                if (title.isNotEmpty() && SessionType.isAiSession(activity.viewModel.chatType) && !SessionType.isGroupSession(activity.viewModel.chatType)) {
                    activity.binding.inputBar.editText.hint =
                        activity.getString(R.string.chat_input_hint, title)
                } else if (activity.viewModel.chatType == 1 || activity.viewModel.chatType == 3 || SessionType.isGroupSession(activity.viewModel.chatType)) {
                    activity.binding.inputBar.editText.hint =
                        activity.getString(R.string.chat_input_hint_group)
                }
                activity.updateBadge(levelName, level, finalIsTyping)
            }

            // 1: Observe ViewModel loading state
            1 -> {
                // The pair goes to setInputEnabled in order as loading, then retrying.
                val (isLoading, isRetrying) = value as Pair<Boolean, Boolean>
                activity.setInputEnabled(isLoading, isRetrying)
            }

            // 2: Observe LoadMoreAdapter loading state
            2 -> {
                val (isHistoryLoading, hasMore, initialLoadCompleted) = value as Triple<Boolean, Boolean, Boolean>
                val adapter = activity.loadMoreAdapter
                // Loading wins over everything, and ALL_LOADED needs both no more history and a
                // finished initial load, so the end marker stays hidden until the initial load
                // completes.
                val newState = when {
                    isHistoryLoading -> LoadMoreState.LOADING
                    !hasMore && initialLoadCompleted -> LoadMoreState.ALL_LOADED
                    else -> LoadMoreState.HIDDEN
                }
                val oldState = adapter.loadMoreState
                if (oldState != newState) {
                    adapter.logger.info("LoadMoreAdapter state changed: $oldState -> $newState", false)
                    // 加载更多项固定在位置 0，按显隐变化通知
                    val wasVisible = adapter.loadMoreState != LoadMoreState.HIDDEN
                    val isVisible = newState != LoadMoreState.HIDDEN
                    adapter.loadMoreState = newState
                    if (!wasVisible && isVisible) {
                        adapter.notifyItemInserted(0)
                    } else if (wasVisible && !isVisible) {
                        adapter.notifyItemRemoved(0)
                    } else if (wasVisible && isVisible) {
                        adapter.notifyItemChanged(0)
                    }
                }
            }

            // 3: Observe history error state
            3 -> {
                val error = value as Boolean
                // The error view is found by tag, so it is inflated and added only on the first
                // true emission and reused afterwards.
                var errorView = activity.binding.root.findViewWithTag<View?>("load_error_view")

                if (error) {
                    if (errorView == null) {
                        errorView = activity.layoutInflater.inflate(
                            R.layout.layout_chat_load_error,
                            activity.binding.root,
                            false
                        ).apply {
                            tag = "load_error_view"
                            id = View.generateViewId()
                            // Retry sends RetryLoadMessages; the view stays shown until a later
                            // false emission hides it.
                            findViewById<View?>(R.id.btnRetry)?.setOnClickListener {
                                activity.viewModel.handleIntent(RetryLoadMessages.INSTANCE)
                            }
                        }

                        // Match-constraint size with these four anchors fills the full width
                        // between the toolbar and the input bar.
                        val params = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        ).apply {
                            topToBottom = R.id.toolbar
                            bottomToTop = R.id.layoutInputBar
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        activity.binding.root.addView(errorView, params)
                    }
                    errorView.visibility = View.VISIBLE
                    activity.binding.messageList.visibility = View.GONE
                } else {
                    // On false the view may never have been created, hence the null-safe call.
                    errorView?.visibility = View.GONE
                    activity.binding.messageList.visibility = View.VISIBLE
                }
            }

            // 4: Observe quoting state
            4 -> {
                val (isQuoting, quotedContent, authorName) = value as Triple<Boolean, String, String>
                val quoteLayout = activity.binding.inputBar
                if (isQuoting) {
                    val cleanQuote = getPreviewText(null, quotedContent)
                    val cleanQuoteDisplay = getDisplayContent(null, quotedContent)

                    quoteLayout.layoutQuote.visibility = View.VISIBLE

                    // A non-blank preview string is used as an image source: it loads into the
                    // quote thumbnail and the quote text is cleared. Otherwise the thumbnail is
                    // cleared and the display text is shown.
                    val hasImage = !cleanQuote.isBlank()
                    quoteLayout.ivQuoteImage.visibility =
                        if (hasImage) View.VISIBLE else View.GONE

                    if (hasImage) {
                        // 使用 ImageLoaderHolder 的全局实例，未初始化时先初始化
                        var loader = ImageLoaderHolder.instance
                        // If the holder is still empty after initialize, this throws
                        // IllegalStateException and the emission fails.
                        if (loader == null) {
                            ImageLoaderHolder.initialize(activity)
                            loader = ImageLoaderHolder.instance
                                ?: throw IllegalStateException("ImageLoader not initialized")
                        }
                        val imageRequest = ImageRequest.Builder(quoteLayout.ivQuoteImage.context)
                            .data(cleanQuote)
                            .target(quoteLayout.ivQuoteImage)
                            .build()
                        loader.enqueue(imageRequest)
                        quoteLayout.tvQuoteText.text = ""
                    } else {
                        quoteLayout.ivQuoteImage.setImageDrawable(null)
                        // With author A and content hi the quote reads A: hi; an empty author
                        // leaves just the content.
                        val displayQuote = if (authorName.isNotEmpty()) {
                            "$authorName: $cleanQuoteDisplay"
                        } else {
                            cleanQuoteDisplay
                        }
                        quoteLayout.tvQuoteText.text = displayQuote
                    }
                } else {
                    // Leaving quote mode clears the drawable and text as well as hiding them, so
                    // an old quote does not reappear when the layout is shown again.
                    quoteLayout.layoutQuote.visibility = View.GONE
                    quoteLayout.ivQuoteImage.visibility = View.GONE
                    quoteLayout.ivQuoteImage.setImageDrawable(null)
                    quoteLayout.tvQuoteText.text = ""
                }
            }

            // 5: Observe image attachment state
            5 -> {
                val state = value as ChatInputState
                // sessionTitle holds the pending URI from the previous emission, written at the
                // end of this branch, so comparing it with currentUri detects a newly attached
                // image.
                val lastUri = activity.sessionTitle
                val currentUri = state.pendingImageUri
                val isUploading = state.imageUploading
                val isUploadFailed = state.pendingImageUploadError

                val iconsBar = activity.binding.inputBar

                // The preview is requested again on every emission with a URI, including ones that
                // only change the upload flags.
                if (!currentUri.isNullOrBlank()) {
                    iconsBar.layoutImagePreview.visibility = View.VISIBLE
                    iconsBar.layoutInputRow.visibility = View.VISIBLE
                    val previewLoader = SingletonImageLoader.get(iconsBar.ivImagePreview.context)
                    previewLoader.enqueue(
                        ImageRequest.Builder(iconsBar.ivImagePreview.context)
                            .data(Uri.parse(currentUri))
                            .target(iconsBar.ivImagePreview)
                            .build()
                    )

                    iconsBar.ivUploadLoading.visibility =
                        if (isUploading) View.VISIBLE else View.GONE
                    iconsBar.ivUploadFailed.visibility =
                        if (isUploadFailed) View.VISIBLE else View.GONE

                    val currentImageView = activity.binding.inputBar.ivUploadLoading
                    // While uploading, the loading view shows the role_detail_voice_loading
                    // drawable; otherwise its drawable is cleared.
                    if (isUploading) {
                        // 从 ImageLoaderHolder 获取全局单例，未初始化时先初始化
                        var loader = ImageLoaderHolder.instance
                        if (loader == null) {
                            ImageLoaderHolder.initialize(activity)
                            loader = ImageLoaderHolder.instance
                                ?: throw IllegalStateException("ImageLoader not initialized")
                        }
                        loader.enqueue(
                            ImageRequest.Builder(currentImageView.context)
                                .data(R.drawable.role_detail_voice_loading)
                                .target(currentImageView)
                                .build()
                        )
                    } else {
                        currentImageView.setImageDrawable(null)
                    }
                } else {
                    // With no URI, this hides the preview and status icons, clears both image
                    // views and refreshes the send button, leaving the input row visible.
                    iconsBar.layoutImagePreview.visibility = View.GONE

                    iconsBar.ivUploadLoading.visibility = View.GONE
                    iconsBar.ivUploadFailed.visibility = View.GONE

                    iconsBar.layoutInputRow.visibility = View.VISIBLE

                    val imageView = activity.binding.inputBar.ivImagePreview
                    imageView.setImageDrawable(null)

                    val imageView2 = activity.binding.inputBar.ivUploadLoading
                    imageView2.setImageDrawable(null)

                    activity.updateSendButtonState()
                }

                // Focus and keyboard happen once per new URI, since a repeated emission with the
                // same URI fails the comparison. They also require media and the edit text to be
                // enabled, and the keyboard opens 180 ms later.
                if (!currentUri.isNullOrBlank() && currentUri != lastUri) {
                    // 当有新图片且功能开启时，请求焦点并显示键盘
                    if (activity.isMediaEnabled() && activity.binding.inputBar.editText.isEnabled) {
                        activity.focusInput()
                        // 延迟显示键盘
                        activity.binding.inputBar.editText.postDelayed({
                            val imm = activity.getSystemService(InputMethodManager::class.java)
                            imm?.showSoftInput(
                                activity.binding.inputBar.editText, InputMethodManager.SHOW_IMPLICIT
                            )
                        }, 180)
                    }
                }
                // This is stored after the comparison above; storing it earlier would make every
                // new URI look unchanged.
                activity.sessionTitle = state.pendingImageUri
            }

            // 6: Observe voice player state
            else -> {
                val state = value as VoicePlayerState
                // Emissions are ignored unless a message is waiting on playback. States after an
                // error or completion, which clear pendingMessageId, therefore do nothing.
                val id = activity.pendingMessageId ?: return
                // Flags are checked in priority order, so an error logs as error even if isPlaying
                // is also set. A non-blank URL with no other flag is ready_wait_play.
                val stage = when {
                    state.isError -> "error"
                    state.isCompleted -> "completed"
                    state.isPlaying -> "playing"
                    state.isBuffering -> "buffering"
                    state.isPreparing -> "preparing"
                    state.currentUrl.isNotBlank() -> "ready_wait_play"
                    else -> "idle"
                }
                // sessionId holds the last logged stage, so a stage is logged once per change
                // rather than on every progress emission.
                if (stage != activity.sessionId) {
                    activity.sessionId = stage
                    val now = SystemClock.elapsedRealtime()
                    LogTagChat.info(
                        buildString {
                            append("VoiceTrace chat_player_")
                            append(stage)
                            append(" msgId=")
                            append(id)
                            append(" fromRequest=")
                            // Each elapsed value is now minus a stored timestamp, or -1 when that
                            // timestamp is 0 or less. With now 5000 and lastActionTime 4200,
                            // fromRequest is 800ms.
                            append(if (activity.lastActionTime > 0L) now - activity.lastActionTime else -1L)
                            append("ms fromUrl=")
                            append(if (activity.lastEventTime > 0L) now - activity.lastEventTime else -1L)
                            append("ms fromPrepare=")
                            append(if (activity.lastTouchTime > 0L) now - activity.lastTouchTime else -1L)
                            append("ms progress=")
                            append(state.progress)
                        },
                        true
                    )
                }
                when {
                    // Error and completion clear pendingMessageId before reporting, which ends
                    // tracking for this message. Playing sends Started and then Progress on every
                    // playing emission.
                    state.isError -> {
                        activity.pendingMessageId = null
                        activity.viewModel.handleIntent(VoicePlaybackFailed(id))
                    }
                    state.isCompleted -> {
                        activity.pendingMessageId = null
                        activity.viewModel.handleIntent(VoicePlaybackCompleted(id))
                    }
                    state.isPlaying -> {
                        activity.viewModel.handleIntent(VoicePlaybackStarted(id))
                        activity.viewModel.handleIntent(VoicePlaybackProgress(id, state.progress))
                    }
                }
            }
        }
    }
}
