/*
 * Tests StarDreamChatActivity against StandInBackend, with a dream for character 1001 started in
 * the backend store before MainActivity comes up. Each test launches the chat through
 * StarDreamChatActivity.start from main, then builds the activity from the queued intent.
 * Assertions compare what screenTexts reads off the window with the store's own replies, session
 * messages and dream status. Two tests hold the store's monitor to stall the backend's pubsub
 * thread, so a request stays unanswered while the app goes on. settle lets late work land before
 * the final checks.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelActivity
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelViewModel
import com.calnonia.yuliyuli.ui.stardream.llmmodel.SelectModelEvent
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConfirmDialog
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Store
import stubs.backend.obj

/**
 * The star-dream chat screen as the scene, detail and city pages open it (StarDreamChatActivity.start with the dream's session):
 * its opening, a message and the character's streamed reply on screen, also with a list reload still out; then ending the dream from the
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
class StarDreamChatTest {
    @get:Rule val server = StandInBackend()
    private var userId = 0L
    private lateinit var main: MainActivity
    private lateinit var dream: Store.Dream

    @Before fun start() {
        server.clearAppStore()
        // logIn returns the user's id. It is kept to look up the store user for the dream, for
        // pubsub pushes and for setMember.
        userId = server.logIn("dream@example.com")
        val store = server.backend.store
        // The dream is created straight in the store, before the app starts, so the chat finds it
        // on its first load.
        dream = store.startDream(store.users[userId]!!, "ev-1001", listOf(1001L), 111L)
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get()
        idleUntil { server.component.messageRepository.get().remoteDataSource.pubSubManager.isConnected() }
    }

    /** As StarDreamSceneActivity / StarDreamDetailActivity / CityFragment open it: the dream's session only. */
    private fun opened(): ActivityController<StarDreamChatActivity> {
        StarDreamChatActivity.start(main, dream.sessionId)
        // start() only queues the intent on main's shadow; this builds and sets up the chat from
        // that intent.
        return Robolectric.buildActivity(StarDreamChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    private fun open() = opened().get()

    private fun StarDreamChatActivity.send(text: String) {
        binding.inputBar.editText.setText(text)
        binding.inputBar.sendButton.performClick()
    }

    private fun StarDreamChatActivity.shown() = screenTexts(window.decorView)

    /**
     * Ten rounds of 100 ms of main-looper time, with a 20 ms real sleep in each. Background
     * threads get wall time to post their results, and the looper gets one second in all.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /**
     * Casts the most recent dialog, which throws if it is not a StarDreamConfirmDialog. Some tests
     * therefore check the type in their wait first.
     */
    private fun latestConfirm() = ShadowDialog.getLatestDialog() as StarDreamConfirmDialog

    @Test
    fun theDreamChatShowsItsOpeningAndTheCharactersReplyToASentMessage() {
        val chat = open()
        idleUntil { dream.opening in chat.shown() }
        chat.send("我们去海边吧")
        // store.reply gives the text the backend answers for this character and line. The test
        // waits for that exact text on screen.
        val reply = server.backend.store.reply(1001, "我们去海边吧")
        idleUntil { reply in chat.shown() }
        settle()
        assertTrue(chat.shown().toString(), "我们去海边吧" in chat.shown())
        // Messages with direct 0 are the ones the test counts as the user's. Exactly one, with the
        // sent text, shows the line was sent once.
        val mine = server.backend.store.sessions[dream.sessionId]!!.messages.filter { it.direct == 0 }
        assertEquals(listOf("我们去海边吧"), mine.map { it.content })
        // The chat's characterName is expected to be the dream's title, not the character's name.
        assertEquals(dream.title, chat.viewModel.state.value.characterName)
    }

    /**
     * A list reload still out when the next line is sent (the stand-in answers it late, before it streams the reply): when it
     * lands it takes neither the line away nor the reply, which shows the server's text.
     */
    @Test
    fun aReloadStillOutWhenALineIsSentTakesNeitherItNorItsReplyAway() {
        val chat = open()
        idleUntil { dream.opening in chat.shown() }
        val store = server.backend.store
        chat.send("早")
        idleUntil { store.reply(1001, "早") in chat.shown() }
        val session = store.sessions[dream.sessionId]!!
        val lineShown = mutableListOf<Boolean>()
        // Records, for every state emission, whether the "晚安" line is in the message list.
        CoroutineScope(Dispatchers.Unconfined).launch { chat.viewModel.state.collect { st -> lineShown += st.messages.any { it.content == "晚安" } } }
        synchronized(store) {
            // the server's copy of the reply comes again: the reload it starts waits at the stand-in, held here
            server.backend.pubsub.push(store.users[userId]!!, "chat_session_${session.id}", "ChatMsgRsp", obj("code" to 0, "message" to "ok", "data" to session.messages.last().json()))
            // A BLOCKED backend pubsub thread shows the request is parked on the store's monitor
            // before the next line is sent.
            idleUntil { Thread.getAllStackTraces().keys.any { it.name == "backend-stand-in-pubsub-conn" && it.state == Thread.State.BLOCKED } }
            chat.send("晚安")
            idleUntil { "晚安" in chat.shown() }
        }
        // Leaving the synchronized block releases the held request, so the reload answer and the
        // new reply can both land.
        idleUntil { store.reply(1001, "晚安") in chat.shown() }
        settle()
        // The view model's list runs newest first. It must equal the server's messages reversed,
        // with nothing duplicated or dropped.
        assertEquals(session.messages.map { it.content }.reversed(), chat.viewModel.state.value.messages.map { it.content })
        // once in the list, the line stayed
        assertTrue(lineShown.toString(), lineShown.dropWhile { !it }.all { it })
    }

    @Test
    fun theEndButtonAsksThenEndsTheDreamAndClosesTheChat() {
        val store = server.backend.store
        // The message is stored before the chat opens, so it arrives with the first list load.
        store.addMessage(store.sessions[dream.sessionId]!!, 0, 1001L, "我来了")
        val chat = open()
        // the ask names the dream once the chat knows its title (the list may show before the session's detail has come)
        idleUntil { "我来了" in chat.shown() && chat.viewModel.state.value.characterName == dream.title }
        chat.binding.btnEnd.performClick()
        val ask = latestConfirm()
        assertTrue(screenTexts(ask.window!!.decorView).toString(), "结束后${dream.title}会生成一段告别记录" in screenTexts(ask.window!!.decorView))
        // The OK button of the confirm dialog ends the dream.
        ask.window!!.decorView.findViewById<android.view.View>(R.id.btnStarDreamConfirmOk).performClick()
        idleUntil { chat.isFinishing }
        // The status is read from the same Dream object the backend changes.
        assertEquals("ENDED", dream.status)
    }

    @Test
    fun aReplyThatEndsTheStoryAsksAndFarewellEndsTheDream() {
        val chat = open()
        idleUntil { dream.opening in chat.shown() }
        // The flag is set on the store's dream just before sending, so only this line's reply
        // takes the natural-end path.
        dream.naturalEndNext = true
        chat.send("天亮了")
        idleUntil { ShadowDialog.getLatestDialog() is StarDreamConfirmDialog && latestConfirm().isShowing }
        val ask = latestConfirm().window!!.decorView
        // The dialog must show exactly these four texts, in this order.
        assertEquals(listOf("星梦结束", "这段星梦已经结束", "留下", "告别"), screenTexts(ask))
        ask.findViewById<android.view.View>(R.id.btnStarDreamConfirmOk).performClick()
        idleUntil { chat.isFinishing }
        assertEquals("ENDED", dream.status)
    }

    @Test
    fun stayingAfterTheNaturalEndConfirmsItAndKeepsTheDream() {
        val chat = open()
        idleUntil { dream.opening in chat.shown() }
        dream.naturalEndNext = true
        chat.send("不想走")
        idleUntil { ShadowDialog.getLatestDialog() is StarDreamConfirmDialog && latestConfirm().isShowing }
        // The cancel button is the stay choice.
        latestConfirm().window!!.decorView.findViewById<android.view.View>(R.id.btnStarDreamConfirmCancel).performClick()
        // the server's NATURAL_END message is consumed: it asks no more
        val ending = server.backend.store.sessions[dream.sessionId]!!.messages.last()
        // The stored last message's endConfirmRequired turning false shows the app sent the
        // confirmation to the server.
        idleUntil { !ending.endConfirmRequired }
        settle()
        assertEquals("ONGOING", dream.status)
        assertTrue(!chat.isFinishing)
    }

    @Test
    fun anInspirationPickedFromThePanelIsSentAndAnswered() {
        val chat = open()
        idleUntil { dream.opening in chat.shown() }
        // the server can't find the session: the panel shows its error, not the spinner; retry asks again
        val session = server.backend.store.sessions.remove(dream.sessionId)!!
        chat.binding.inputBar.btnInspiration.performClick()
        val panel = chat.binding.layoutInspirationPanel
        idleUntil { chat.isPanelVisible && panel.emptyView.visibility == android.view.View.VISIBLE }
        // After an error the loading view must be gone, not shown next to the empty view.
        assertEquals(android.view.View.GONE, panel.loadingView.visibility)
        server.backend.store.sessions[dream.sessionId] = session
        panel.btnRetry.performClick()
        // The retry succeeds once the panel's list has three children.
        idleUntil { panel.recyclerView.childCount == 3 }
        val idea = "林澜，你今天过得怎么样？"
        assertTrue(chat.shown().toString(), idea in chat.shown())
        (0 until panel.recyclerView.childCount).map { panel.recyclerView.getChildAt(it) }
            .single { idea in screenTexts(it) }.performClick()
        idleUntil { server.backend.store.reply(1001, idea) in chat.shown() }
        // Sending an idea closes the panel. The store then holds that idea as the only user line.
        assertTrue(!chat.isPanelVisible)
        assertEquals(listOf(idea), server.backend.store.sessions[dream.sessionId]!!.messages.filter { it.direct == 0 }.map { it.content })
    }

    /** The panel closed again before its ideas have come: the request is dropped, and its late answer fills nothing in. */
    @Test
    fun closingTheInspirationPanelBeforeItsIdeasComeDropsTheRequest() {
        val chat = open()
        idleUntil { dream.opening in chat.shown() }
        val store = server.backend.store
        // held() is true while the backend's pubsub thread is blocked, that is, while it waits for
        // the store's monitor this test holds.
        fun held() = Thread.getAllStackTraces().keys.any { it.name == "backend-stand-in-pubsub-conn" && it.state == Thread.State.BLOCKED }
        synchronized(store) {
            // the stand-in holds the InspirationReq here
            chat.binding.inputBar.btnInspiration.performClick()
            idleUntil { chat.isPanelVisible && held() }
            // The second tap closes the panel while the InspirationReq is still unanswered.
            chat.binding.inputBar.btnInspiration.performClick()
            idleUntil { !chat.isPanelVisible }
        }
        // Once the thread stops being blocked, the held request has gone through and its answer
        // may come.
        idleUntil { !held() }
        // the late answer would land within this
        runCatching { idleUntil(3_000) { chat.viewModel.state.value.inspirations.isNotEmpty() } }
        assertEquals(emptyList<String>(), chat.viewModel.state.value.inspirations)
        assertTrue(!chat.isPanelVisible)
    }

    @Test
    fun theSettingsDrawerOpensTheModelPageAndTheSwitchedModelComesBack() {
        // setMember is called with 30 before the chat opens.
        server.backend.setMember(userId, 30)
        val chat = open()
        // The test also waits for the dream id, since the drawer is opened for this dream.
        idleUntil { dream.opening in chat.shown() && chat.viewModel.starDreamId == dream.id }
        chat.binding.layoutMore.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.let { "模型选择" in screenTexts(it.window!!.decorView) } == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "模型选择")
        // The drawer's item starts the model page for a result, so it is read from the chat's
        // started-for-result queue.
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals(LLMModelActivity::class.java.name, started.intent.component!!.className)
        val page = Robolectric.buildActivity(LLMModelActivity::class.java, started.intent).setup().get()
        // ViewModelProvider(page) returns the page's own view model, the one its screen uses.
        val vm = ViewModelProvider(page)[LLMModelViewModel::class.java]
        idleUntil { vm.uiState.value.models.size == 2 && !vm.uiState.value.isLoading }
        // Choosing model 2 makes the backend set the dream's presetId to 2, and the page finishes.
        vm.handleIntent(SelectModelEvent(2))
        idleUntil { page.isFinishing }
        assertEquals(2L, dream.presetId)
        // receiveResult hands the page's result code and intent back to the chat, as the system
        // would. The chat then shows the new model's name.
        shadowOf(chat).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals("深度", chat.viewModel.state.value.currentModelName)
    }
}
