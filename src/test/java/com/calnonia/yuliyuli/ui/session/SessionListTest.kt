package com.calnonia.yuliyuli.ui.session

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.chat2.SingleChatItem
import app.chat2.SystemNotificationItem
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageActivity
import com.calnonia.yuliyuli.viewModels
import connection.ConnectedStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The message tab: the user's sessions over the session-list channel of the pubsub link that MainActivity starts. */
@RunWith(RobolectricTestRunner::class)
class SessionListTest {
    @get:Rule val server = StandInBackend()
    private var userId = 0L
    private lateinit var main: MainActivity

    @Before fun start() {
        server.clearAppStore()
        // a device on a network with internet (Robolectric's default network declares no capabilities; NetworkUtil checks INTERNET)
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        userId = server.logIn("sessions@example.com")
        // as LoginActivity.navigateToMain starts it; its onCreate starts the message service (pubsub login, subscriptions)
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get()
        idleUntil { server.component.messageRepository.get().remoteDataSource.pubSubManager.isConnected() }
    }

    /** A private chat opened the way the app opens one (character page, city map): CreateSessionReq on chat_session_create. */
    private fun openChat(characterId: Long): String {
        val r = onIo { server.component.roleInfoRepository.get().createSession2(characterId) }
        check(r is XinYuResult.Success) { "$r" }
        return (r as XinYuResult.Success).value.first
    }

    @Test
    fun sessionWithACharacterIsListedWithNameAndLastMessage() {
        openChat(1001)
        main.binding.tabMessage.performClick()
        fun texts() = screenTexts(main.window.decorView)
        idleUntil { "林澜" in texts() }
        assertTrue(texts().toString(), texts().any { it.startsWith("你好，我是林澜。") })
    }

    /** The message tab's view model as the app's graph builds it, with its effects recorded, once its first load (SessionListReq) is over. */
    private fun tab(): Pair<SessionViewModel, List<SessionEffect>> {
        val vm = server.viewModels().sessionViewModelProvider.get() as SessionViewModel
        val effects = vm.recordEffects()
        idleUntil { !vm.uiState.value.isRefreshing }
        return vm to effects
    }

    private fun SessionViewModel.rows() = uiState.value.messageList.filterIsInstance<SingleChatItem>()

    /** The first page (100) comes with SessionListReq; scrolling to its end asks for the next page (cursor 1). */
    @Test
    fun sessionsOnTheServerLoadNewestFirstAndTheNextPageOnScroll() {
        val store = server.backend.store
        val u = store.users[userId]!!
        synchronized(store) {
            repeat(100) { store.addMessage(store.createSession(u, 0, listOf(1001L), null, null, 1, true).first, 1, 1001, "第${it}条") }
        }
        Thread.sleep(5)
        val newest = synchronized(store) { store.createSession(u, 0, listOf(1002L), null, null, 1, true).first.also { store.addMessage(it, 1, 1002, "最新") } }
        val (vm, _) = tab()
        idleUntil { vm.rows().size == 100 }
        assertEquals(newest.id, vm.rows().first().sessionId)
        assertEquals("周野" to "最新", vm.rows().first().userName to vm.rows().first().lastMessage)
        vm.handleIntent(LoadMoreSessionsIntent)
        idleUntil { vm.rows().size == 101 }
        assertEquals(store.sessionsOf(u).map { it.id }.toSet(), vm.rows().map { it.sessionId }.toSet())
    }

    @Test
    fun openingAnUnreadSessionClearsItsUnreadCount() {
        val id = openChat(1001)
        val (vm, effects) = tab()
        idleUntil { vm.rows().any { it.sessionId == id } }
        val row = vm.rows().single()
        assertEquals(1, row.unreadCount)
        vm.handleIntent(ClickItem(row))
        idleUntil { effects.any { it is NavigateToChat } && vm.rows().single().unreadCount == 0 }
        assertEquals(NavigateToChat(1001, id, 0, "林澜"), effects.filterIsInstance<NavigateToChat>().single())
        // the chat, opened as SessionFragment opens it, reads the session on the server too
        ChatActivity.start(main, id, "林澜", 0, 1001)
        Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idleUntil { server.backend.store.sessions[id]!!.unread == 0 }
    }

    @Test
    fun deletingASessionRemovesItHereAndOnTheServer() {
        val id = openChat(1001)
        val (vm, effects) = tab()
        idleUntil { vm.rows().any { it.sessionId == id } }
        vm.handleIntent(DeleteItem(vm.rows().single()))
        idleUntil { effects.any { it is ShowToast } }
        assertTrue(vm.rows().isEmpty())
        assertFalse(server.backend.store.sessions.containsKey(id))
    }

    @Test
    fun aNewMessageMovesItsSessionToTheTop() {
        val first = openChat(1001)
        Thread.sleep(5)
        val second = openChat(1002)
        val (vm, _) = tab()
        idleUntil { vm.rows().map { it.sessionId } == listOf(second, first) }
        // the character writes again in the older session: the server pushes the session's new state on the session-list channel
        val store = server.backend.store
        Thread.sleep(5)
        synchronized(store) { val s = store.sessions[first]!!; store.addMessage(s, 1, 1001, "还在吗？"); server.backend.pubsub.pushSessionList(store.users[userId]!!, s) }
        idleUntil { vm.rows().map { it.sessionId } == listOf(first, second) }
        assertEquals("还在吗？" to 2, vm.rows().first().lastMessage to vm.rows().first().unreadCount)
    }

    @Test
    fun afterTheLinkDropsAndComesBackTheListIsReloaded() {
        val (vm, _) = tab()
        val store = server.backend.store
        // the link drops; meanwhile a session starts on the server (another device)
        server.backend.pubsub.conns.forEach { it.socket.close() }
        idleUntil { vm.uiState.value.pubSubStatus !is ConnectedStatus }
        val s = synchronized(store) { store.createSession(store.users[userId]!!, 0, listOf(1001L), null, null, 1, true).first.also { store.addMessage(it, 1, 1001, "你在哪？") } }
        idleUntil(60_000) { vm.uiState.value.pubSubStatus is ConnectedStatus && vm.rows().any { it.sessionId == s.id } }
        assertEquals("你在哪？", vm.rows().single().lastMessage)
    }

    @Test
    fun theSystemNotificationRowOpensTheSystemMessages() {
        server.backend.addInboxMessage(userId, "活动通知", "周末有活动")
        val (vm, effects) = tab()
        idleUntil { vm.uiState.value.messageList.any { it is SystemNotificationItem } }
        val row = vm.uiState.value.messageList.filterIsInstance<SystemNotificationItem>().single()
        assertEquals("活动通知" to 2, row.content to row.unreadCount)
        vm.handleIntent(ClickItem(row))
        idleUntil { NavigateToMemberSuccessEvent in effects }
        // the page open (as SessionFragment starts it), a new message arrives: it heads the list, newest first
        val page = Robolectric.buildActivity(SysMessageActivity::class.java).setup().get()
        fun texts() = screenTexts(page.window.decorView)
        idleUntil { "周末有活动" in texts() }
        server.backend.addInboxMessage(userId, "新活动", "今晚有烟花")
        idleUntil { "今晚有烟花" in texts() }
        assertTrue(texts().toString(), texts().indexOf("今晚有烟花") < texts().indexOf("周末有活动"))
    }

    /** With the tab open, each new system message shows on the 系统通知 row: its title, and the count grown. */
    @Test
    fun aNewSystemMessageUpdatesTheSystemNotificationRow() {
        main.binding.tabMessage.performClick()
        fun texts() = screenTexts(main.window.decorView)
        idleUntil { "欢迎来到这里" in texts() }
        for ((title, count) in listOf("版本更新" to "2", "活动通知" to "3")) {
            server.backend.addInboxMessage(userId, title, "详情")
            idleUntil { title in texts() }
            assertTrue(texts().toString(), count in texts())
        }
        assertFalse(texts().toString(), "欢迎来到这里" in texts() || "版本更新" in texts())
    }

    /** A moment from the user's star dream: the fresh-feed signal puts its banner on the message tab, whose button opens the moment. */
    @Test
    fun aMomentFromTheUsersStarDreamShowsItsBannerWhichOpensIt() {
        val store = server.backend.store
        synchronized(store) { store.startDream(store.users[userId]!!, "ev-1001", listOf(1001L), 111L) }
        main.binding.tabMessage.performClick()
        val feedId = server.backend.addMoment(userId, 1001, "灯塔边的那个下午，我还记得。")
        idleUntil { "林澜发布了新动态" in screenTexts(main.window.decorView) }
        clickText(main.window.decorView, "去看看")
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("xting://open/freshList?feedId=$feedId", shadowOf(main).nextStartedActivity.dataString)
    }
}
