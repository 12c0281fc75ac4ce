/*
 * Tests the interactions page and its view model against StandInBackend. Comments are posted
 * through the app's feed repository, and the backend adds the character's reply to the user's
 * interactions. The tests check the page's rows and a tap that opens MainActivity on its MESSAGE
 * tab at that moment. They also check the reminder row on the message tab and cursor paging of 20
 * items, including a failed page that is fetched again.
 */
package com.calnonia.yuliyuli.ui.interactive

import app.chat2.InteractionReminderItem
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.interactive.model.ActionInteractiveItem
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.session.ClickItem
import com.calnonia.yuliyuli.ui.session.SessionFragment
import com.calnonia.yuliyuli.viewModels
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 我的互动: the characters' replies to the user's comments on their moments. */
@RunWith(RobolectricTestRunner::class)
class InteractiveTest {
    @get:Rule val server = StandInBackend()

    @Before fun logIn() { server.clearAppStore(); server.logIn() }

    /** Comments on a moment through the app's feed repository; the character's reply lands in the interactions. */
    private fun comment(feedIndex: Int, text: String) =
        onIo { server.component.feedRepository.get().postFeedComment(server.backend.store.feeds[feedIndex].id, 0, text).first() }

    @Test
    fun pageListsTheCharactersReplyAndOpensItsMomentOnTheMessageTab() {
        comment(4, "晚上好")
        val feed = server.backend.store.feeds[4]
        val answer = feed.comments.single { it.characterId == feed.characterId }.content
        val page = Robolectric.buildActivity(InteractiveActivity::class.java).setup().get()
        idleUntil { answer in screenTexts(page.window.decorView) }
        // The page must show exactly these five texts, in this order.
        assertEquals(listOf("我的互动", server.backend.store.charName(feed.characterId), "回复了你", answer, "刚刚"), screenTexts(page.window.decorView))

        clickText(page.window.decorView, answer)
        idleUntil { page.isFinishing }
        // The tap finishes the page and queues a MainActivity intent naming the tab and the feed
        // id.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("MESSAGE", next.getStringExtra("extra_target_tab"))
        assertEquals(feed.id, next.getLongExtra("extra_feed_id", 0))
        // the main screen comes up on its message tab alone
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Only the fragment tagged MESSAGE may be visible; the rest are hidden.
        assertEquals(listOf("MESSAGE"), main.supportFragmentManager.fragments.filter { !it.isHidden }.map { it.tag })
        // on its 新鲜事 sub tab, scrolled down to the moment
        fun texts() = screenTexts(main.window.decorView)
        // The moment's text must be on screen while the first feed's text is not, so the list was
        // scrolled past its top.
        idleUntil { feed.content in texts() && server.backend.store.feeds[0].content !in texts() }
    }

    @Test
    fun theMessageTabsInteractionReminderRowOpensThePage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabMessage.performClick()
        val tab = main.supportFragmentManager.findFragmentByTag("MESSAGE") as SessionFragment
        tab.sessionViewModel.handleIntent(ClickItem(InteractionReminderItem("interactions", "互动提醒", "", "", 0, 1, "")))
        // (the system's notification-permission request aside)
        idleUntil { generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == InteractiveActivity::class.java.name } }
    }

    @Test
    fun pagesFollowTheCursorAndStopAtTheEnd() {
        // Twenty-one comments are spread over feeds 0 to 4 (it % 5), one more than a page, so the
        // second page holds a single item.
        repeat(21) { comment(it % 5, "第${it}条") }
        val vm = server.viewModels().interactiveViewModelProvider.get() as InteractiveViewModel
        val effects = vm.recordEffects()
        vm.handleIntent(LoadAction.INSTANCE)
        idleUntil { vm.uiState.value.items.isNotEmpty() }
        assertEquals(20, vm.uiState.value.items.size)
        assertTrue(vm.uiState.value.hasMore)
        vm.handleIntent(LoadMoreAction)
        idleUntil { vm.uiState.value.items.size == 21 && !vm.uiState.value.isLoadingMore }
        assertEquals(false, vm.uiState.value.hasMore)
        // The items must follow the order of the backend's interactions, compared by commentId.
        val all = server.backend.store.users.values.single().interactions.map { it["commentId"].toString().toLong() }
        assertEquals(all, vm.uiState.value.items.map { (it as ActionInteractiveItem).commentId })
        // A further load after hasMore turned false must leave the list at 21 and raise no effect.
        vm.handleIntent(LoadMoreAction)
        idleUntil { !vm.uiState.value.isLoadingMore }
        assertEquals(21, vm.uiState.value.items.size)
        assertTrue(effects.isEmpty())
    }

    @Test
    fun aPageThatFailsIsFetchedAgainOnTheNextScroll() {
        repeat(21) { comment(it % 5, "第${it}条") }
        val vm = server.viewModels().interactiveViewModelProvider.get() as InteractiveViewModel
        val effects = vm.recordEffects()
        vm.handleIntent(LoadAction.INSTANCE)
        idleUntil { vm.uiState.value.items.size == 20 }
        // The port is kept so the server can be restarted on the same address the app already
        // uses.
        val port = server.backend.http.port
        server.backend.http.stop()
        vm.handleIntent(LoadMoreAction)
        idleUntil { effects.isNotEmpty() }
        // The failure gives exactly one toast and leaves the first 20 items in place.
        assertEquals(ShowToast("互动列表加载失败"), effects.single())
        assertEquals(20, vm.uiState.value.items.size)
        server.backend.http.start(port)
        vm.handleIntent(LoadMoreAction)
        // The same page is fetched again after the restart and completes the list.
        idleUntil { vm.uiState.value.items.size == 21 }
        assertEquals(false, vm.uiState.value.hasMore)
    }
}
