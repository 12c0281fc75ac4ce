package com.calnonia.yuliyuli.ui.chat

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.player.CachedMediaPlayer
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.utils.media.AudioCachePolicy
import kotlinx.coroutines.launch

/**
 * 会话页公共基类（单聊/群聊 ChatActivity 与星梦 StarDreamChatActivity）：布局、状态与副作用收集、语音播放器。
 */
abstract class BaseChatActivity : AppCompatActivity() {

    abstract val viewModel: BaseChatViewModel

    /** Group chats allow "@" mentions. */
    open val supportsMentions: Boolean = false

    lateinit var binding: ActivityChatBinding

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
    var sending = false

    val isActivityAlive: Boolean
        get() = !isFinishing && !isDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onChatReady()
        lifecycleScope.launch { collectStates() }
        lifecycleScope.launch { collectEffectBlock() }
        launchVoicePlayerStateCollector()
    }

    /** Called once the layout is set, before the state and effect collectors start. */
    open fun onChatReady() {}

    open fun showMessageMenu(anchor: View, message: ChatMessageUi) {
        messageMenu.show(anchor, message)
    }

    open fun setInputEnabled(enabled: Boolean, showBar: Boolean) {
        binding.inputBar.editText.isEnabled = enabled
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

    open fun onMessageLongPressed(message: ChatMessageUi) {}

    open fun onMessageDeleted(id: Long) {}

    open fun onInputTextChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    open fun onRequestRefresh() {}

    /** Effects handleChatEffect does not handle itself; true when consumed. */
    open fun handleEffect(effect: ChatUiEvent): Boolean = false

    companion object {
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
            collectVoicePlayerState()
        }
    }
}
