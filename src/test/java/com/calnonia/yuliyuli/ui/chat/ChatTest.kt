/*
 * Robolectric tests drive the chat screens end to end against the test backend. Each test starts
 * from a cleared store, a logged-in user and a MainActivity whose pubsub link is connected. Chats
 * are opened the way the app opens them: a view model receives intents, its recorded effects give
 * the session, and the activity is built from the intent left on main's shadow. Waits go through
 * idleUntil, which polls a condition, and settle lets late work land before exact assertions. Each
 * test checks the view model's message state, the rendered views or dialogs, and the backend's
 * store against one another.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.chat.invitation.InvitationCardDialog
import app.ui.chat.MentionMemberDialog
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity
import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus
import com.calnonia.yuliyuli.data.message.repository.StreamingContentUpdate
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.city.tab.CityEffect
import com.calnonia.yuliyuli.ui.city.tab.CityIntent
import com.calnonia.yuliyuli.ui.city.tab.CityViewModel
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import com.calnonia.yuliyuli.ui.session.group.FinishWithCreateResult
import com.calnonia.yuliyuli.ui.session.group.GroupEditViewModel
import com.calnonia.yuliyuli.ui.session.group.InitFromIntent
import com.calnonia.yuliyuli.ui.session.group.InviteUserItem
import com.calnonia.yuliyuli.ui.session.group.SaveClick
import com.calnonia.yuliyuli.viewModels
import id.EnterChat
import id.NavigateToPrivateChat
import id.RoleDetailInit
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

/**
 * Chat with a character over the pubsub link of the stand-in: opened from the character page, the session entered, a text sent and
 * the character's reply shown; then what the chat rests on: history on reopen and paged in, a refused send and its resend, edit and like shown at
 * once, the latest reply regenerated in place, a picked image with its text and its preview, a group's answers and mentions, the star-dream
 * invitation accepted or declined, a streamed reply assembled in order.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh rule. start then
     * clears the rule's app store before logging in.
     */
    @get:Rule val server = StandInBackend()
    /**
     * Set by start from logIn. Tests use it to pick this user's sessions out of the store and to
     * fill the rows they insert by hand.
     */
    private var userId = 0L
    /**
     * Host for every launch. The helpers take the intent that a start call left on main's shadow
     * and build the chat activity from it.
     */
    private lateinit var main: MainActivity

    @Before fun start() {
        // Runs before logIn and before the activity is set up, so both begin from an empty app
        // store.
        server.clearAppStore()
        userId = server.logIn("chat@example.com")
        // as LoginActivity.navigateToMain starts it; its onCreate starts the pubsub login and the create/list subscriptions
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get()
        // Every test sends over the pubsub link, so setup blocks until the repository's manager
        // reports connected. Without this, a test would race the login that onCreate started.
        idleUntil { server.component.messageRepository.get().remoteDataSource.pubSubManager.isConnected() }
    }

    /** The character page's chat button: the session is created, then ChatActivity starts as RoleDetailEventCollector starts it. */
    private fun openChat(characterId: String = "1001"): ActivityController<ChatActivity> {
        val page = server.viewModels().roleDetailViewModelProvider.get() as RoleDetailViewModel
        // Recording starts before any intent is handled, so the navigation effect emitted later
        // cannot be missed.
        val effects = page.recordEffects()
        page.handleIntent(RoleDetailInit(characterId))
        // EnterChat is sent only after the page's detail has loaded, as a user could only press
        // the button then.
        idleUntil { page.uiState.value.detail != null }
        page.handleIntent(EnterChat)
        idleUntil { effects.any { it is NavigateToPrivateChat } }
        // single fails the test if the page navigated more than once.
        val nav = effects.filterIsInstance<NavigateToPrivateChat>().single()
        ChatActivity.start(main, nav.sessionId, nav.characterName, 0, 0L, null, null)
        // nextStartedActivity consumes the intent, so each openChat call builds its activity from
        // the intent that its own start produced.
        return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * Goes through the input bar rather than the view model, so the click handling and the
     * input-enabled rule are exercised too. setText replaces whatever the field held.
     */
    private fun BaseChatActivity.send(text: String) {
        idleUntil { binding.inputBar.editText.isEnabled } // a busy chat takes no input
        binding.inputBar.editText.setText(text)
        binding.inputBar.sendButton.performClick()
    }

    /**
     * Contents as the view model holds them, newest first: index 0 is the bottom row, which the
     * history and paging checks rely on.
     */
    private fun BaseChatActivity.contents() = viewModel.state.value.messages.map { it.content }

    /**
     * Ten rounds, each advancing the main looper's clock by 100 ms and then sleeping 20 ms of real
     * time. That is about one second of looper time and 200 ms of wall time, giving background
     * threads room to post results between rounds.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /** The rows' views with [id] that are shown. */
    private fun ChatActivity.shownInRows(id: Int): List<View> = (0 until binding.messageList.childCount)
        .mapNotNull { binding.messageList.getChildAt(it).findViewById<View>(id) }.filter { it.visibility == View.VISIBLE }

    @Test
    fun userSendsATextAndTheCharacterReplies() {
        val chat = openChat().get()
        // The greeting arrives first, so the message sent next is the user's only message in the
        // session.
        idleUntil { chat.contents().any { it.startsWith("你好，我是林澜。") } }
        chat.send("今天天气怎么样")
        idleUntil { chat.contents().any { it.startsWith("「今天天气怎么样」——我是林澜") } }
        val session = server.backend.store.sessions.values.single { it.userId == userId }
        // direct 0 marks the user's side. single fails if the send reached the store twice.
        val mine = session.messages.single { it.direct == 0 }
        assertEquals("今天天气怎么样", mine.content)
        // The shown row carries the server's msgId, so the local message was matched to the stored
        // one.
        assertEquals(mine.msgId, chat.viewModel.state.value.messages.single { it.content == mine.content }.msgId)
        // the character has read it (ShortChatMsgReadUpdatePush)
        idleUntil { chat.viewModel.state.value.messages.single { it.content == mine.content }.isRead }
        // Checks that the reply is rendered in the window, not only present in state.
        idleUntil { screenTexts(chat.window.decorView).any { it.startsWith("「今天天气怎么样」") } }
    }

    @Test
    fun reopenedChatShowsItsHistoryOnceInOrder() {
        val first = openChat()
        idleUntil { first.get().contents().isNotEmpty() }
        first.get().send("在吗")
        idleUntil { first.get().contents().any { it.startsWith("「在吗」") } }
        // Lets late updates land before the activity is torn down, so the reopened chat reads a
        // finished history.
        settle()
        first.pause().stop().destroy()
        val again = openChat().get()
        val session = server.backend.store.sessions.values.single { it.userId == userId }
        // The store keeps messages oldest first, and reversing gives the newest-first order that
        // contents returns.
        val expected = session.messages.map { it.content }.reversed()
        idleUntil { again.contents().size >= expected.size }
        // The wait accepts a size at or above the expected one, and settle then lets any extra
        // rows arrive. The equality check therefore catches a history shown twice.
        settle()
        assertEquals(expected, again.contents())
    }

    @Test
    fun aLongHistoryPagesInOlderMessagesOnce() {
        val store = server.backend.store
        // A session created straight in the store for character 1001, the one that openChat's
        // default looks up.
        val (session, _) = store.createSession(store.users[userId]!!, 0, listOf(1001L), null, null, 1, false)
        // 45 messages with contents 0 to 44; it % 2 alternates direct, so message 0 has direct 0,
        // message 1 has direct 1, and so on.
        repeat(45) { store.addMessage(session, it % 2, 1001L, "旧话$it") }
        val chat = openChat().get()
        // The first page holds 30: the newest, 44 down to 15. That leaves 45 - 30 = 15 older
        // messages, 14 down to 0, for the next page.
        idleUntil { chat.contents().size == 30 }
        assertEquals((44 downTo 15).map { "旧话$it" }, chat.contents())
        // what the list sends when scrolled to its top (LoadMoreScrollListener)
        chat.viewModel.handleIntent(LoadMoreHistory.INSTANCE)
        // Waiting for loadingMore to be false as well means the page has finished. A second load
        // would then show up as duplicates in the equality check below.
        idleUntil { !chat.viewModel.state.value.loadingMore && chat.contents().size > 30 }
        assertEquals((44 downTo 0).map { "旧话$it" }, chat.contents())
    }

    @Test
    fun aPickedImageGoesOutWithItsTextAndTheCharacterAnswersTheText() {
        val chat = openChat().get()
        idleUntil { chat.contents().isNotEmpty() }
        val picture = java.io.File(chat.cacheDir, "pic.png")
        // An 8x8 PNG in the cache dir gives the upload a real file URI.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // what the picker's result sends (ChatActivity.onInitiateSendImage): the image is uploaded at once and waits in the input bar
        chat.viewModel.handleIntent(AttachImage(Uri.fromFile(picture).toString()))
        // A non-null pendingImageUrl means the upload finished and the image is held for the next
        // send.
        idleUntil { chat.viewModel.state.value.pendingImageUrl != null }
        val imagesShown = mutableListOf<Int>()
        // Unconfined collects on each state change as it is emitted. Every state's image count is
        // recorded, so a short-lived duplicate is caught and not only the final state.
        CoroutineScope(Dispatchers.Unconfined).launch { chat.viewModel.state.collect { st -> imagesShown += st.messages.count { it.isImage } } }
        chat.send("看这张")
        idleUntil { chat.contents().any { it.startsWith("「看这张」——我是林澜") } }
        settle()
        // Destructures the user's two stored messages in store order, oldest first: the image,
        // then the text.
        val (image, text) = server.backend.store.sessions.values.single().messages.filter { it.direct == 0 }
        val shown = chat.viewModel.state.value.messages
        // Index 0 is the reply. Below it come the text and then the image, newest first, so the
        // text must be newer than the image.
        assertEquals(listOf(text.msgId, image.msgId), shown.drop(1).take(2).map { it.msgId })
        assertEquals("看这张", shown[1].content)
        assertTrue(shown[2].isImage && shown[2].imageUrl().endsWith("pic.png"))
        // the server's copy replaces the local one: never two images on screen
        assertEquals(1, imagesShown.max())
        // a tap on the sent image opens its preview
        chat.binding.messageList.scrollToPosition(chat.chatAdapter.currentList.indexOfFirst { it is MessageItem && it.message.isImage })
        // Lets the scrolled-to image row be laid out before the rows are collected.
        settle()
        val rows = (0 until chat.binding.messageList.childCount).map { chat.binding.messageList.getChildAt(it) }
        // Snapshots the dialogs already shown, so the preview is found as the one new dialog that
        // is showing.
        val before = ShadowDialog.getShownDialogs().toSet()
        // Only the image row has ivImage. single also fails if two image rows are attached.
        rows.single { it.findViewById<View>(R.id.ivImage) != null }.findViewById<View>(R.id.bubbleContainer).performClick()
        assertEquals(listOf(shown[2].imageUrl()), chat.messagesState.value)
        // shown full-screen over the chat; back closes it
        fun preview() = ShadowDialog.getShownDialogs().firstOrNull { it !in before && it.isShowing }
        idleUntil { preview() != null }
        preview()!!.onBackPressed()
        // The test ends only once the activity's loadingState reads false after the back press.
        idleUntil { !chat.loadingState.value }
    }

    /** The group as GroupEditActivity creates it, then opened as it opens it (FinishWithCreateResult). */
    private fun openGroup(): ChatActivity {
        val edit = server.viewModels().sessionGroupViewModelProvider.get() as GroupEditViewModel
        val editEffects = edit.recordEffects()
        // Creates a group with two characters, 1001 and 1002, both of which the group test expects
        // to answer.
        edit.handleIntent(InitFromIntent(false, "", "灯塔会", "聊天", listOf(InviteUserItem("1001", "", "林澜"), InviteUserItem("1002", "", "周野"))))
        edit.handleIntent(SaveClick)
        idleUntil { editEffects.any { it is FinishWithCreateResult } }
        val created = editEffects.filterIsInstance<FinishWithCreateResult>().single()
        ChatActivity.openChat(main, created.sessionId, created.sessionName, 1)
        return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun inAGroupEveryoneAnswersButAMentionOnlyTheMentioned() {
        val chat = openGroup()
        chat.send("大家好")
        // Exactly two replies quote the greeting, one from each member.
        idleUntil { chat.contents().count { it.startsWith("「大家好」") } == 2 }

        // typing "@" opens the member list; picking one puts "@周野 " into the input
        chat.binding.inputBar.editText.append("@")
        // Waits for the member's name to render as well as for the dialog, since the list may fill
        // after the dialog shows.
        idleUntil { ShadowDialog.getLatestDialog() is MentionMemberDialog && "周野" in screenTexts(ShadowDialog.getLatestDialog().window!!.decorView) }
        fun View.withText(t: String): View? = if (this is TextView && text.toString() == t) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }
        // Climbs from the TextView that shows the name through its parents to the first clickable
        // view, and clicks it.
        generateSequence(ShadowDialog.getLatestDialog().window!!.decorView.withText("周野")) { it.parent as? View }.first { it.isClickable }.performClick()
        // Appends rather than calling send, because send replaces the field's text and would drop
        // the mention that the pick put there.
        chat.binding.inputBar.editText.append("晚上好")
        chat.binding.inputBar.sendButton.performClick()
        idleUntil { chat.contents().any { it.startsWith("「@周野 晚上好」——我是周野") } }
        settle()
        val answers = server.backend.store.sessions.values.single { it.chatType == 1 }.messages.filter { it.direct == 1 && "晚上好" in it.content }
        // Only character 1002 answered the mentioned message. An answer from 1001 would make this
        // list longer.
        assertEquals(listOf(1002L), answers.map { it.characterId })
    }

    @Test
    fun aSendTheServerRefusesIsMarkedFailedAndItsResendDelivers() {
        val chat = openChat().get()
        idleUntil { chat.contents().isNotEmpty() }
        val sessions = server.backend.store.sessions
        // Copies the sessions so they can be put back. Clearing the map leaves the server no
        // session, and it refuses the send.
        val saved = sessions.toMap()
        sessions.clear()
        chat.send("还在吗")
        // The error icon on exactly one shown row is the visible mark of the failed send.
        idleUntil { chat.shownInRows(R.id.ivError).size == 1 }
        assertEquals(MsgLocalStatus.FAILED, chat.viewModel.state.value.messages.single { it.content == "还在吗" }.localStatus)
        assertEquals("还在吗", chat.contents().first()) // newest first: the bottom row

        sessions.putAll(saved)
        // Tapping the error icon resends, and with the sessions restored the message now reaches
        // the store.
        chat.shownInRows(R.id.ivError).single().performClick()
        idleUntil { chat.contents().any { it.startsWith("「还在吗」——我是林澜") } }
        settle()
        // The resend must reach the store once and replace the failed row rather than add a second
        // one, and no error icon may remain.
        assertEquals(listOf("还在吗"), saved.values.single().messages.filter { it.direct == 0 }.map { it.content })
        assertEquals(1, chat.contents().count { it == "还在吗" })
        assertTrue(chat.shownInRows(R.id.ivError).isEmpty())
    }

    @Test
    fun anEditedMessageShowsItsNewTextAtOnce() {
        val chat = openChat().get()
        idleUntil { chat.contents().isNotEmpty() }
        chat.send("明天见")
        idleUntil { chat.contents().any { it.startsWith("「明天见」") } }
        // the user's latest message shows the edit icon
        idleUntil { chat.shownInRows(R.id.ivEdit).size == 1 }
        chat.shownInRows(R.id.ivEdit).single().performClick()
        // The edit click loads the message's text into the input. The test waits for it before
        // sending the new text.
        idleUntil { chat.binding.inputBar.editText.text.toString() == "明天见" }
        chat.send("后天见")
        val mine = server.backend.store.sessions.values.single().messages.single { it.direct == 0 }
        // mine is the live store object, so polling its content sees the edit land on the server
        // side.
        idleUntil { mine.content == "后天见" }
        idleUntil { "后天见" in chat.contents() }
        // The old text must be gone from state, not kept beside the new one.
        assertTrue("明天见" !in chat.contents())
    }

    @Test
    fun theLatestReplyIsRegeneratedInPlaceAlsoAfterReopening() {
        val first = openChat()
        val chat = first.get()
        idleUntil { chat.contents().isNotEmpty() }
        chat.send("在吗")
        idleUntil { chat.contents().any { it.startsWith("「在吗」") } }
        settle()
        // The first entry is the newest: the reply about to be regenerated.
        val old = chat.viewModel.state.value.messages.first()
        // only the latest reply shows the refresh icon
        chat.shownInRows(R.id.ivAiRetryAction).single().performClick()
        // The regenerated reply starts the same way as the old one. Only a new msgId shows it was
        // replaced, so the wait checks both.
        idleUntil { chat.contents().first().startsWith("「在吗」——我是林澜") && chat.viewModel.state.value.messages.first().msgId != old.msgId }
        settle()
        val session = server.backend.store.sessions.values.single()
        // Messages with status 10 are left out. The rest, reversed to newest first, are what the
        // chat must show.
        fun expected() = session.messages.filter { it.status != 10 }.map { it.content }.reversed()
        assertEquals(expected(), chat.contents())
        // the replaced reply asked again: refused (the toast's text), and nothing of it comes back
        val errors = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { server.component.messageRepository.get().errorFlow.collect { errors += it.third } }
        // Asks to regenerate the replaced reply by its old id.
        chat.viewModel.handleIntent(RefreshAiMessage(old.msgId))
        idleUntil { "消息不存在" in errors }
        first.pause().stop().destroy()
        // Reopening reads history again, so the replacement must hold in what is loaded as well as
        // in live state.
        val again = openChat().get()
        idleUntil { again.contents().size >= expected().size }
        settle()
        assertEquals(expected(), again.contents())
    }

    @Test
    fun aReplyLikedInItsMenuShowsLikedAtOnce() {
        val chat = openChat().get()
        idleUntil { chat.contents().isNotEmpty() && chat.binding.messageList.childCount > 0 }
        // Depth-first search for the first long-clickable view within a row.
        fun View.longClickable(): View? = if (isLongClickable) this else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).longClickable() } }
        (0 until chat.binding.messageList.childCount).firstNotNullOf { chat.binding.messageList.getChildAt(it).longClickable() }.performLongClick()
        // The long click opens a popup, and its content view holds the menu items.
        val menu = shadowOf(chat.application).latestPopupWindow.contentView
        menu.findViewById<View>(R.id.menuUpvote).performClick()
        // The chat holds only the greeting here, so single picks the reply that was liked.
        idleUntil { chat.viewModel.state.value.messages.single().upvote }
        assertTrue(server.backend.store.sessions.values.single().messages.single().upvote)
    }

    /** Every third message of a short chat brings the star-dream invitation card. */
    private fun ChatActivity.invitationCard(): InvitationCardDialog {
        idleUntil { contents().isNotEmpty() }
        // Each send waits for its reply before the next, so the three messages are counted in
        // order.
        for (text in listOf("早", "在忙吗", "去散步吧")) {
            send(text)
            idleUntil { contents().any { it.startsWith("「$text」") } }
        }
        // Waits for the card to be showing as well as being the latest dialog.
        idleUntil { ShadowDialog.getLatestDialog() is InvitationCardDialog && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog() as InvitationCardDialog
    }

    @Test
    fun everyThirdMessageBringsAnInvitationWhoseAcceptOpensTheDreamChat() {
        val chat = openChat().get()
        val card = chat.invitationCard()
        assertTrue(screenTexts(card.window!!.decorView).contains("灯塔之约"))
        card.btnAccept.performClick()
        val starts = mutableListOf<Intent>()
        // nextStartedActivity returns null once drained, which ends generateSequence. Each poll
        // appends every intent started since the last one, so the intent is caught whenever it
        // appears.
        idleUntil { starts += generateSequence { shadowOf(chat).nextStartedActivity }; starts.any { it.component?.className == StarDreamChatActivity::class.java.name } }
        val started = starts.single { it.component?.className == StarDreamChatActivity::class.java.name }
        // The user's ongoing dream in the store. Its sessionId must be the one passed to the
        // started activity.
        val dream = server.backend.store.ongoing(server.backend.store.users[userId]!!)!!
        assertEquals(dream.sessionId, started.getStringExtra("sessionId"))
    }

    @Test
    fun aDeclinedInvitationIsRejectedAndItsCardDismissed() {
        val chat = openChat().get()
        val card = chat.invitationCard()
        card.btnDecline.performClick()
        idleUntil { !card.isShowing }
        // The store's only invite must be REJECTED after the decline.
        assertEquals("REJECTED", server.backend.store.invites.values.single().status)
    }

    @Test
    fun aStarDreamReplyStreamsInChunksAssembledInOrder() {
        // Gives the user 25 shells before the city flow runs.
        server.backend.setShells(userId, 25)
        val city = server.viewModels().cityTabViewModelProvider.get() as CityViewModel
        val cityEffects = city.recordEffects()
        // Waits until the region characters are loaded and syncing has stopped, so character 1001
        // can be picked.
        idleUntil { city.uiState.value.regionCharactersAll.isNotEmpty() && !city.uiState.value.isRegionCharactersSyncing }
        city.handleIntent(CityIntent.FindCharacterConfirmed(city.uiState.value.regionCharactersAll.single { it.id == 1001L }))
        idleUntil { cityEffects.any { it is CityEffect.GotoStarDreamChat } }
        // as CityFragment opens it
        StarDreamChatActivity.start(main, cityEffects.filterIsInstance<CityEffect.GotoStarDreamChat>().single().sessionId)
        val chat = Robolectric.buildActivity(StarDreamChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val vm = chat.viewModel
        settle()
        val updates = mutableListOf<StreamingContentUpdate>()
        // Unconfined collection records every streaming update as it is emitted, which the chunk
        // checks below rely on.
        CoroutineScope(Dispatchers.Unconfined).launch { server.component.messageRepository.get().streamingContent.collect { updates += it } }
        chat.send("我们出发吧")
        // The full text the store gives for this message to character 1001, which the finished
        // stream must equal.
        val full = server.backend.store.reply(1001, "我们出发吧")
        idleUntil { updates.any { it.isComplete } && vm.state.value.messages.any { it.content == full } }
        settle()
        assertEquals(full, updates.single { it.isComplete }.content)
        // More than one update shows the reply came in pieces, and each update being a prefix of
        // the full text shows the chunks were appended in order. The list is printed if the check
        // fails.
        assertTrue(updates.toString(), updates.size > 1 && updates.all { full.startsWith(it.content) })
        // The assembled reply appears once, not once per chunk.
        assertEquals(1, vm.state.value.messages.count { it.content == full })
        val mine = server.backend.store.sessions.values.single { it.chatType == 2 }.messages.single { it.direct == 0 }
        // The user's message shows once and carries the stored msgId.
        assertEquals(listOf(mine.msgId), vm.state.value.messages.filter { it.content == "我们出发吧" }.map { it.msgId })
    }

    /** Every fifth message a new relation stage: with the character in its chat (signal 3, the bond's banner) ... */
    @Test
    fun aNewBondStageIsShownAtTheTopOfTheChat() {
        val chat = openChat().get()
        idleUntil { chat.contents().isNotEmpty() }
        // the banner comes with the fifth message's read, before its answer ends, and leaves after 3 s of the looper's clock
        var bannerSeen = false
        // bannerSeen latches: once the banner has been seen it stays true, so the final wait
        // passes even after the banner has gone.
        fun watch() { bannerSeen = bannerSeen || "你和林澜的关系升级为「熟悉」" in screenTexts(chat.window.decorView) }
        // watch runs on every poll while the replies are awaited, because the banner can come and
        // go during these waits.
        for (i in 1..5) { chat.send("第${i}句"); idleUntil { watch(); chat.contents().any { it.startsWith("「第${i}句」") } } }
        idleUntil { watch(); bannerSeen }
        // After the fifth message the view model holds character level 2.
        assertEquals(2, chat.viewModel.state.value.characterLevel)
    }

    /** ... and between the members of a group (signal 7, a notice the chat claims). */
    @Test
    fun aNewRelationBetweenGroupMembersIsShownAtTheTopOfTheChat() {
        val group = openGroup()
        // One send makes the fifth message, so a single send is enough to bring the notice.
        server.backend.store.sessions.values.single { it.chatType == 1 }.likability = 4 // four messages the group has had
        group.send("第5句")
        idleUntil { "林澜 把 周野 视为「熟悉」了" in screenTexts(group.window.decorView) }
        // The store's only relation notice is marked claimed once the chat has shown it.
        assertTrue(server.backend.store.relationNotices.single().claimed)
    }

    /** A reply that times out before the server gave it an id (msgId 0) marks only its own session's row, not other rows still at msgId 0. */
    @Test
    fun aTimedOutReplyMarksOnlyTheRowOfItsSession() {
        val dao = server.component.messageRepository.get().localSource.chatMessageDao
        // Both rows have msgId 0 and differ only in session, content and localStatus, so the
        // timeout can tell them apart by session alone.
        fun row(sessionId: String, content: String, localStatus: Int) = ChatMessageEntity(loginUid = userId,
            msgId = 0, userId = userId, characterId = 1001, sessionId = sessionId, content = content, sendTime = 1000, isRead = false,
            upvote = false, respond = false, msgType = 1, msgSubtype = 0, direct = 0, senderType = 0, localStatus = localStatus)
        // One FAILED row in another session and one THINKING row with empty content in the waiting
        // session.
        onIo { dao.insertMessage(row("s-other", "还在吗", MsgLocalStatus.FAILED)); dao.insertMessage(row("s-wait", "", MsgLocalStatus.THINKING)) }
        onIo { dao.updateLastLoadingMsgTimeout("s-wait") }
        // The waiting row's content becomes the timeout text.
        assertEquals(listOf("网络超时啦~"), onIo { dao.getLatestPagingMessages("s-wait", 10) }.map { it.content })
        // The other session's failed row keeps its text.
        assertEquals(listOf("还在吗"), onIo { dao.getLatestPagingMessages("s-other", 10) }.map { it.content })
    }
}
