/*
 * Drives a private chat in Robolectric against StandInBackend. The app starts logged in and waits
 * for its pubsub link, then reaches ChatActivity through the character page's EnterChat effect and
 * sends a line that gets a reply with subtype 5. Each test taps that row's bubble. Two flows are
 * watched at once: the voice player's state, for the url it was handed, and the view model's
 * state, for the row's playback state and progress. DevicePacedAudioTrack makes the clip take
 * clock time to play. The @After hook tears down the one chat controller the helper recorded.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.ViewIds
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import com.calnonia.yuliyuli.viewModels
import id.EnterChat
import id.NavigateToPrivateChat
import id.RoleDetailInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/** A character's voice reply: tapping it fetches its TTS url (app/chat/message/tts) and the chat's voice player plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DevicePacedAudioTrack::class])
class ChatVoiceTest {
    /**
     * The rule gives each test a fresh backend. clearAppStore and logIn run before MainActivity is
     * built, so the app starts with empty local storage and a signed-in user.
     */
    @get:Rule val server = StandInBackend()
    private lateinit var main: MainActivity
    /**
     * Set only by openChatWithAVoiceReply. It stays null when a test never opens a chat, and
     * close() then does nothing.
     */
    private var opened: ActivityController<ChatActivity>? = null

    @Before fun start() {
        server.clearAppStore()
        server.logIn("voice@example.com")
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get()
        // Setup blocks until the message repository's pubsub manager reports connected, so every
        // test starts with a live link.
        idleUntil { server.component.messageRepository.get().remoteDataSource.pubSubManager.isConnected() }
    }

    /** The chat is closed as the user leaves it: its voice player is released with it (no player or thread outlives the test). */
    @After fun close() {
        // Each lifecycle call returns the controller, so the safe-call chain runs pause, stop and
        // destroy in that order on the same chat.
        opened?.pause()?.stop()?.destroy()
    }

    /** The character page's chat button, as ChatTest opens it; then a message that asks for a voice reply, answered. */
    private fun openChatWithAVoiceReply(): ChatActivity {
        val page = server.viewModels().roleDetailViewModelProvider.get() as RoleDetailViewModel
        val effects = page.recordEffects()
        // The detail for role 1001 must be loaded before EnterChat is sent. The recorder started
        // just above catches the NavigateToPrivateChat effect it leads to.
        page.handleIntent(RoleDetailInit("1001"))
        idleUntil { page.uiState.value.detail != null }
        page.handleIntent(EnterChat)
        idleUntil { effects.any { it is NavigateToPrivateChat } }
        // single() fails if the navigation effect was emitted more than once.
        val nav = effects.filterIsInstance<NavigateToPrivateChat>().single()
        // start() only queues an Intent on main's shadow. buildActivity then builds ChatActivity
        // from that queued intent, so the chat is launched with the extras the app itself put in.
        ChatActivity.start(main, nav.sessionId, nav.characterName, 0, 0L, null, null)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened = it }.get()
        // The test waits for the first messages before typing. After sending, it waits for a row
        // with subtype 5 and a positive msgId before returning.
        idleUntil { chat.viewModel.state.value.messages.isNotEmpty() }
        chat.binding.inputBar.editText.setText("给我发一段语音")
        chat.binding.inputBar.sendButton.performClick()
        idleUntil { chat.viewModel.state.value.messages.any { it.msgSubtype == 5 && it.msgId > 0 } }
        return chat
    }

    /** The voice row's view [id], once the list shows the row. */
    private fun ChatActivity.inVoiceRow(id: Int): View {
        var view: View? = null
        // The lambda stores the first matching view among the list's attached children and returns
        // whether it found one, so idleUntil retries until the row is laid out. view is non-null
        // once idleUntil returns.
        idleUntil { view = (0 until binding.messageList.childCount).firstNotNullOfOrNull { binding.messageList.getChildAt(it).findViewById<View>(id) }; view != null }
        return view!!
    }

    @Test
    fun aTappedVoiceReplyIsPlayedFromItsTtsUrlUntilDoneEachTime() {
        val chat = openChatWithAVoiceReply()
        val voiceId = chat.viewModel.state.value.messages.single { it.msgSubtype == 5 }.msgId
        // The expected url is the API base with a trailing "/api" removed, plus
        // /media/msg-<id>.wav. For example, with id 42 it ends in /media/msg-42.wav.
        val url = "${server.backend.apiBaseUrl.removeSuffix("/api")}/media/msg-$voiceId.wav"
        val urls = mutableListOf<String>()
        val seen = mutableListOf<ChatVoicePlaybackState>()
        val progress = mutableListOf<Float>()
        // The Unconfined dispatcher starts both collectors at once in the calling thread and runs
        // them as each value is emitted, without waiting for a dispatcher to schedule them.
        val recording = CoroutineScope(Dispatchers.Unconfined).launch {
            launch { chat.voicePlayer.state.collect { urls += it.url } }
            chat.viewModel.state.collect { st ->
                val row = st.messages.single { it.msgId == voiceId }
                // Only changes are recorded, so repeated emissions of one state collapse. For
                // example, LOADING, LOADING, PLAYING, IDLE is kept as LOADING, PLAYING, IDLE.
                row.voicePlaybackState.let { if (it != seen.lastOrNull()) seen += it }
                // Progress is sampled only while the row is PLAYING, so the 0 and 1 of the idle
                // row never enter the list.
                if (row.voicePlaybackState == ChatVoicePlaybackState.PLAYING) progress += row.voicePlaybackProgress
            }
        }
        // tapped twice: each time the TTS url reaches the player, the row shows it playing with its progress, the WAV plays out and the row is idle again
        try {
            // All three lists are cleared before each tap, so the second round is checked on its
            // own and shows that a finished clip can be played again.
            repeat(2) {
                urls.clear()
                seen.clear()
                progress.clear()
                chat.inVoiceRow(ViewIds.voiceBubble).performClick()
                // A round ends once the player has been handed the url and the view model no
                // longer holds a playing message id.
                idleUntil { url in urls && chat.viewModel.playingVoiceMsgId == null }
                assertEquals(listOf(ChatVoicePlaybackState.LOADING, ChatVoicePlaybackState.PLAYING, ChatVoicePlaybackState.IDLE), seen)
                // A value strictly between 0 and 1 shows that progress was reported mid-clip. The
                // samples are printed if the check fails.
                assertTrue(progress.toString(), progress.any { it > 0f && it < 1f })
            }
        } finally {
            // The collectors are cancelled in finally, so they stop even when an assertion throws.
            recording.cancel()
        }
    }

    @Test
    fun aRefusedTtsRequestShowsTheRowFailed() {
        val chat = openChatWithAVoiceReply()
        // With the backend's sessions cleared, the tap's TTS request is refused, and the row's
        // status text must then read the load-failed string.
        server.backend.store.sessions.clear()
        chat.inVoiceRow(ViewIds.voiceBubble).performClick()
        idleUntil { chat.inVoiceRow(ViewIds.tvVoiceStatus).visibility == View.VISIBLE }
        assertEquals(chat.getString(R.string.chat_voice_load_failed), (chat.inVoiceRow(ViewIds.tvVoiceStatus) as TextView).text.toString())
    }
}
