package com.calnonia.yuliyuli.ui.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.CachedMediaPlayer
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.utils.media.AudioCachePolicy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 会话页公共基类（单聊/群聊 ChatActivity 与星梦 StarDreamChatActivity）：布局、状态与副作用收集、语音播放器。
 */
abstract class BaseChatActivity : AppCompatActivity() {

    abstract val viewModel: BaseChatViewModel

    /** Group chats allow "@" mentions. */
    open val supportsMentions: Boolean = false

    /** Row layouts of the list: NORMAL, or the star-dream rows (StarDreamChatActivity). */
    open val chatMode: ChatMode = ChatMode.NORMAL

    lateinit var binding: ActivityChatBinding

    lateinit var chatAdapter: ChatMessageAdapter

    /** The "loading more / all loaded" row above the oldest message. */
    val loadMoreAdapter = LoadMoreAdapter()

    lateinit var scrollController: ScrollToBottomHelper

    /** The scroll flags a resend tap sets (ChatActionHandler2 kind 4). */
    val scrollState: ScrollToBottomHelper
        get() = scrollController

    /** Image preview (ChatActionHandler2 kind 1): the original urls, their 480-wide versions, shown. */
    @JvmField
    val messagesState = mutableStateOf<List<String>>(emptyList())
    @JvmField
    val inspirationsState = mutableStateOf<List<String>>(emptyList())
    @JvmField
    val loadingState = mutableStateOf(false)

    @JvmField
    val logger = LogTagChat

    val voicePlayer: CachedMediaPlayer by lazy { CachedMediaPlayer(this, AudioCachePolicy.CHAT_VOICE_MESSAGE) }

    var keyboardShowing = false

    // The voice message being played (PlayVoiceMessage) and the times of its TTS trace.
    var pendingMessageId: Long? = null
    var sessionId: String? = null
    var lastActionTime = 0L
    var lastEventTime = 0L
    var lastTouchTime = 0L

    private val messageMenu by lazy { ChatMessagePopupMenu(this) }

    /** Attachment uri of the last image-state emission (ChatFlowCollector compares the next one with it). */
    var sessionTitle: String? = null

    /** Set while a message is being sent, so the next keyboard-driven shrink of the list scrolls once. */
    @JvmField
    var sending = false

    val isActivityAlive: Boolean
        get() = !isFinishing && !isDestroyed

    /** The picked image is uploaded and waits in the input bar (SendMessageWithImage sends it). */
    val mediaAttached: Boolean
        get() = viewModel.state.value.pendingImageUrl != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupMessageList()
        setupInputBar()
        setupChatImagePreviewHost()
        onChatReady()
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectChatStates() } }
        lifecycleScope.launch { collectEffectBlock() }
        launchVoicePlayerStateCollector()
    }

    /** Newest message at adapter position 0, drawn at the bottom; the load-more row sits above the oldest one. */
    private fun setupMessageList() {
        chatAdapter = ChatMessageAdapter(
            chatMode,
            !SessionType.isGroupSession(viewModel.chatType),
            viewModel.textFormatter,
            onResendClick = ChatActionHandler2(this, 4),
            onRetryClick = ChatActionHandler2(this, 5),
            onLongClick = MessageAnchorHandler(this),
            onAvatarClick = ChatActionHandler2(this, 2),
            onPlayClick = ChatActionHandler2(this, 6),
            onItemClick = ChatActionHandler2(this, 1),
            onEditClick = ChatActionHandler2(this, 8),
            onViewMemoryClick = ChatActionHandler2(this, 0),
            onReplyClick = ChatActionHandler2(this, 1),
        )
        chatAdapter.defaultRoleName = viewModel.characterName
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        val list = binding.messageList
        list.layoutManager = layoutManager
        list.adapter = ConcatAdapter(chatAdapter, loadMoreAdapter)
        scrollController = ScrollToBottomHelper(list, layoutManager)
        list.addOnScrollListener(scrollController.scrollListener)
        list.addOnScrollListener(LoadMoreScrollListener(layoutManager) { viewModel.handleIntent(LoadMoreHistory.INSTANCE) })
        list.addOnLayoutChangeListener(ChatLayoutChangeListener(this, list))
    }

    /** Full-screen image preview over the page (ChatImagePreviewThemeHost); it draws nothing until an image is tapped. */
    private fun setupChatImagePreviewHost() {
        val host = ChatImagePreviewThemeHost(this) as Function2<Any?, Any?, Any?>
        addContentView(
            ComposeView(this).apply { setContent { host.invoke(currentComposer, 0) } },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    private fun setupInputBar() {
        val input = binding.inputBar
        input.editText.addTextChangedListener(ChatInputWatcher(this))
        input.editText.setOnEditorActionListener(ChatEditorActionListener(this))
        input.sendButton.setOnClickListener(ChatClickListener2(input, this, 0))
        binding.btnBack.setOnClickListener(ActivityClickListener(this, 4))
        input.btnQuoteClose.setOnClickListener(ActivityClickListener(this, 1))
        input.btnRemoveImage.setOnClickListener(ActivityClickListener(this, 2))
        input.ivUploadFailed.setOnClickListener(ActivityClickListener(this, 3))
        binding.mediaPanel.btnCamera.setOnClickListener(ActivityClickListener(this, 5))
        binding.mediaPanel.btnImage.setOnClickListener(ActivityClickListener(this, 6))
        updateSendButtonState()
    }

    /** ChatState slices (StateMappingCollector modes) to the collectors that render them, one coroutine each. */
    private fun CoroutineScope.collectChatStates() {
        val states = viewModel.state
        collectSlice(states, 0, ChatMessageCollector(this@BaseChatActivity, Ref.ObjectRef<List<ChatMessageUi>>().apply { element = emptyList() }, 1))
        for (mode in 1..6) collectSlice(states, mode, ChatFlowCollector(this@BaseChatActivity, mode - 1))
        when (this@BaseChatActivity) {
            is ChatActivity -> collectSlice(states, 8, ChatStateCollector(this@BaseChatActivity, 5))
            is StarDreamChatActivity -> for (mode in 9..12) collectSlice(states, mode, ChatStateCollector(this@BaseChatActivity, mode - 9))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun CoroutineScope.collectSlice(source: Flow<*>, mode: Int, collector: FlowCollector<*>) {
        launch { (IndexedFlowMapper(source, mode) as Flow<Any?>).distinctUntilChanged().collect(collector as FlowCollector<Any?>) }
    }

    /** Sends the input (or the edit of message editingMsgId) and clears it. */
    fun sendOrEditMessage() {
        val text = binding.inputBar.editText.text?.toString()?.trim().orEmpty()
        val state = viewModel.state.value
        when {
            state.editingMsgId > 0L -> if (text.isNotEmpty()) viewModel.handleIntent(EditMessage(state.editingMsgId, text)) else return
            state.pendingImageUri != null -> if (mediaAttached) viewModel.handleIntent(createSendRequest(text)) else return
            text.isNotEmpty() -> viewModel.handleIntent(createTextRequest(text))
            else -> return
        }
        sending = true
        scrollController.autoScrollSuppressed = true
        binding.inputBar.editText.setText("")
    }

    fun focusInput() {
        val editText = binding.inputBar.editText
        editText.requestFocus()
        editText.post(ChatMainThreadAction(this, editText))
    }

    /** The media panel (album, camera) exists in chats that can send images. */
    open fun isMediaEnabled(): Boolean = false

    fun isMediaPanelVisible(): Boolean = binding.mediaPanel.container.visibility == View.VISIBLE

    fun updateSendButtonState() {
        val hasText = !binding.inputBar.editText.text.isNullOrBlank()
        setSendButtonStyle(hasText || mediaAttached || !isMediaEnabled())
    }

    /** Active: a send arrow; otherwise (empty input in a media chat) the button opens the media panel. */
    fun setSendButtonStyle(active: Boolean) {
        binding.inputBar.sendButton.setBackgroundResource(if (active) R.drawable.bg_chat_send_btn_active else R.drawable.bg_chat_send_btn)
    }

    /** Level badge in the title bar; a level of 0 or less hides it. */
    fun updateBadge(levelName: String, level: Int, isBreakthrough: Boolean) {
        binding.layoutLevelBadge.visibility = if (level > 0) View.VISIBLE else View.GONE
        binding.tvLevelNumber.text = level.toString()
        binding.tvLevelName.text = levelName
    }

    /** The toast's action: its actionUrl, else the character's page (ChatNavigationAction kind 0). */
    fun openRelationDetail(effect: ShowRelationUpgradeToast) {
        ChatNavigationAction(this, effect, 0).invoke()
    }

    /** Retry of an AI reply by message id (the star-dream chat retries on its stream). */
    open fun actionForMessageId(msgId: Long): ChatAction = RefreshAiMessage(msgId)

    /** Resend of a failed user message. */
    open fun actionForMessage(message: ChatMessageUi): ChatAction = ResendMessage(message.localMsgId)

    /** Retry tap on an AI reply. */
    fun handleMessageClick(message: ChatMessageUi) {
        viewModel.handleIntent(actionForMessageId(message.msgId))
    }

    fun handleMessageId(msgId: Long) {
        viewModel.handleIntent(actionForMessageId(msgId))
    }

    /** The view model shows banners/popups and keeps voice playing only while the chat is on screen. */
    override fun onResume() {
        super.onResume()
        viewModel.handleIntent(ChatScreenBecameVisible.INSTANCE)
    }

    override fun onPause() {
        viewModel.handleIntent(ChatScreenBecameHidden.INSTANCE)
        super.onPause()
    }

    /** The voice player (its ExoPlayer and threads) lives as long as the page. */
    override fun onDestroy() {
        voicePlayer.release()
        super.onDestroy()
    }

    /** Called once the layout is set, before the state and effect collectors start. */
    open fun onChatReady() {}

    open fun showMessageMenu(anchor: View, message: ChatMessageUi) {
        messageMenu.show(anchor, message)
    }

    /** ChatFlowCollector kind 1 passes (chatLocked, starDreamLocked): a locked chat takes no input. */
    open fun setInputEnabled(locked: Boolean, showBar: Boolean) {
        binding.inputBar.editText.isEnabled = !locked
    }

    /** Puts content into the input to edit message msgId, cursor at the end. */
    fun fillInput(msgId: Long, content: String) {
        binding.inputBar.editText.setText(content)
        binding.inputBar.editText.setSelection(content.length)
    }

    open fun createTextRequest(text: String): ChatAction = SendMessage(text)

    open fun createSendRequest(text: String): ChatAction = createTextRequest(text)

    open fun onMediaPanelVisibilityChanged(visible: Boolean) {}

    open fun showMediaUnsupported() {}

    open fun showMediaUnsupportedHint() {}

    open fun onInputTextChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    open fun onRequestRefresh() {}

    /** Effects handleChatEffect does not handle itself; true when consumed. */
    open fun handleEffect(effect: ChatUiEvent): Boolean = false

    companion object {
        /** Hides the media panel; reason 3 = the input took over (typing, a picker opened, a second tap). */
        @JvmStatic
        fun closeMediaPanel(activity: BaseChatActivity, reason: Int) {
            if (!activity.isMediaPanelVisible()) return
            activity.binding.mediaPanel.container.visibility = View.GONE
            activity.updateSendButtonState()
            ViewCompat.requestApplyInsets(activity.binding.contentLayout)
            activity.onMediaPanelVisibilityChanged(false)
        }

        /** Identity of a message across list updates (server id, else the local id). */
        fun buildMessageKey(message: ChatMessageUi): String =
            MessageContentUtils.getMessageKey(message) ?: "local_${message.localMsgId}"

        /** The character relation web page (test host while the debug manager says so, as on the role page). */
        @JvmField
        val RELATION_URL: String = if (ChatAction.debugManager?.isUseTestEnvironment() ?: true) {
            "https://staging.web.example/xfe-relation"
        } else {
            "https://web.example/xfe-relation"
        }
    }
}

private fun BaseChatActivity.launchVoicePlayerStateCollector() {
    lifecycleScope.launch {
        // Collection stops when the activity drops below STARTED and restarts on return.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectSlice(voicePlayer.state, 7, ChatFlowCollector(this@launchVoicePlayerStateCollector, 6))
        }
    }
}
