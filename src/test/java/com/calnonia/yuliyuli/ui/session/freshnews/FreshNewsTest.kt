/*
 * Tests FreshNewsViewModel and the 新鲜事 sub tab against the rule's backend. Most tests drive the
 * view model through feed(), which attaches a collector that appends every effect to the shared
 * effects list and then loads the first page. The UI tests instead build MainActivity, open the
 * sub tab and read the intents it starts through started(). The view model's state is checked
 * against the backend's store for likes, comments, failures, the choice of planet and entering a
 * moment's star dream. Effects are counted by the size of the list, so each failure path is
 * expected to emit exactly one effect.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.data.city.cache.CityWorldCache
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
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

/** 新鲜事: the characters' moments on the message tab, as SessionFragment drives FreshNewsViewModel. */
@RunWith(RobolectricTestRunner::class)
class FreshNewsTest {
    @get:Rule val server = StandInBackend()
    private var userId = 0L
    /**
     * Filled only by the collector that feed() launches. In tests that never call feed() it stays
     * empty.
     */
    private val effects = mutableListOf<FreshNewsAction>()

    /**
     * The app's store is cleared before login, so no state from a previous test survives into this
     * one.
     */
    @Before fun logIn() { server.clearAppStore(); userId = server.logIn() }

    /** The message tab's fresh-news view model with its first page loaded, as the fragment's pull-to-refresh drives it. */
    private fun feed(): FreshNewsViewModel {
        val vm = server.viewModels().freshNewsViewModelProvider.get() as FreshNewsViewModel
        // The collector runs in the view model's own scope and is launched before the refresh, so
        // it also catches effects from the first load.
        vm.viewModelScope.launch { vm.effect.collect { effects += it } }
        vm.handleIntent(RefreshFreshMomentsIntent)
        // A non-empty list is the sign that the first page has loaded. A test expecting an empty
        // feed cannot use this helper and waits on isFreshMomentsRefreshing instead.
        idleUntil { vm.uiState.value.freshMoments.isNotEmpty() }
        return vm
    }

    /** The main screen with its message tab's 新鲜事 sub tab tapped, as a user opens it. */
    private fun freshTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabMessage.performClick()
        // The test waits for the sub tab's label to appear before clicking it.
        idleUntil { "新鲜事" in screenTexts(main.window.decorView) }
        clickText(main.window.decorView, "新鲜事")
        return main
    }

    /** The app's screen that the main screen starts next (the system's notification-permission request aside). */
    private fun MainActivity.started(): Intent {
        var next: Intent? = null
        // Started intents are drained in order. Those with no explicit component, such as the
        // notification-permission request, are skipped and consumed, and the wait repeats until an
        // app screen appears.
        idleUntil { next = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component != null }; next != null }
        return next!!
    }

    @Test
    fun theFreshSubTabShowsTheFeedAndTheRenewHeaderOpensTheMemberCenter() {
        // The membership set here is what makes the feed's header offer 续费会员 with an 立即续费 button.
        server.backend.setMember(userId, -1)
        val main = freshTab()
        fun texts() = screenTexts(main.window.decorView)
        // Both the first moment's text and the renew header must be on screen before the button is
        // clicked.
        idleUntil { server.backend.store.feeds[0].content in texts() && "续费会员" in texts() }
        clickText(main.window.decorView, "立即续费")
        val page = main.started()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("extra_url")!!.contains("/xfe-member"))
    }

    @Test
    fun aMomentsPrivateChatAndGoToSceneOpenTheirScreens() {
        val main = freshTab()
        // The test waits for the pubsub link, because opening a private chat goes through the
        // session service.
        idleUntil { server.component.messageRepository.get().remoteDataSource.pubSubManager.isConnected() }
        val feed = server.backend.store.feeds[0]
        idleUntil { feed.content in screenTexts(main.window.decorView) }
        clickText(main.window.decorView, "私聊")
        val chat = main.started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat's sessionId must name a server session whose only character is the moment's
        // author.
        assertEquals(listOf(feed.characterId), server.backend.store.sessions[chat.getStringExtra("sessionId")]!!.characterIds)
        clickText(main.window.decorView, "前往场景")
        val scene = main.started()
        assertEquals(StarDreamDetailActivity::class.java.name, scene.component!!.className)
        // The scene's event id takes the form ev- followed by the moment's character id.
        assertEquals("ev-${feed.characterId}", scene.getStringExtra("extra_star_dream_event_id"))
    }

    @Test
    fun feedShowsTheCharactersMomentsAndTakesALikeAndAComment() {
        val vm = feed()
        val store = server.backend.store
        // The moments appear in the store's order, each with its id, its character's name and its
        // content.
        assertEquals(store.feeds.map { Triple(it.id, store.charName(it.characterId), it.content) },
            vm.uiState.value.freshMoments.map { Triple(it.feedId, it.userName, it.content) })
        val feed = store.feeds[1]

        // Index 1 picks the second moment, whose server copy is feed.
        vm.handleIntent(ToggleFreshMomentLike(1))
        idleUntil { userId in feed.likedBy }
        // The local state must show it liked with a count of 1, having started at 0.
        idleUntil { vm.uiState.value.freshMoments[1].let { it.isLiked && it.likeCount == 1 } }

        // The text is padded with spaces; the server stores it trimmed as 真好看.
        vm.handleIntent(SendFreshMomentCommentIntent(1, " 真好看 ", 0))
        idleUntil { !vm.uiState.value.isFreshCommentPosting && vm.uiState.value.freshMoments[1].comments.any { it.isMine } }
        assertEquals("真好看", feed.comments.single { it.userId == userId }.content)
        // A comment that succeeds emits no effect, so the list stays empty.
        assertTrue(effects.isEmpty())

        // The backend answers the user's comment with one from the moment's character, and its
        // text is read from the store.
        val answer = feed.comments.single { it.characterId == feed.characterId }.content
        // Read back from the server: the user's comment is theirs, the character's answer replies to it.
        vm.handleIntent(RefreshFreshMomentsIntent)
        idleUntil { vm.uiState.value.freshMoments[1].comments.size == 2 }
        // After the reload the two comments are, in order, the user's own and the character's
        // reply.
        val (mine, reply) = vm.uiState.value.freshMoments[1].comments
        assertEquals(listOf(true, false), listOf(mine.isMine, reply.isMine))
        // The reply's first part is the character's name and its last part is the answer text.
        assertEquals(store.charName(feed.characterId), reply.parts.first().text)
        assertEquals(answer, reply.parts.last().text)
    }

    @Test
    fun aLikeToggledTwiceIsTakenBackAtTheServer() {
        val vm = feed()
        val feed = server.backend.store.feeds[0]
        vm.handleIntent(ToggleFreshMomentLike(0))
        idleUntil { userId in feed.likedBy }
        vm.handleIntent(ToggleFreshMomentLike(0))
        // The second toggle flips isLiked back at once, before the server has confirmed anything.
        assertEquals(false, vm.uiState.value.freshMoments[0].isLiked)
        idleUntil { userId !in feed.likedBy }
        // Once the server drops the like, the count returns to 0 and isLiked stays false.
        idleUntil { vm.uiState.value.freshMoments[0].likeCount == 0 }
        assertEquals(false, vm.uiState.value.freshMoments[0].isLiked)
    }

    @Test
    fun onlyANonBlankCommentIsSentAndOneAtATime() {
        val vm = feed()
        val feed = server.backend.store.feeds[0]
        vm.handleIntent(SendFreshMomentCommentIntent(0, " \n ", 0))
        // A whitespace-only comment never sets the posting flag, so nothing is sent.
        assertEquals(false, vm.uiState.value.isFreshCommentPosting)
        vm.handleIntent(SendFreshMomentCommentIntent(0, "第一条", 0))
        // The second comment arrives while the first is still posting and is dropped, so only 第一条
        // reaches the server.
        vm.handleIntent(SendFreshMomentCommentIntent(0, "第二条", 0))
        idleUntil { !vm.uiState.value.isFreshCommentPosting }
        assertEquals(listOf("第一条"), feed.comments.filter { it.userId == userId }.map { it.content })
        assertEquals(1, vm.uiState.value.freshMoments[0].comments.count { it.isMine })
    }

    @Test
    fun whatTheServerRefusesLeavesTheListAsItWas() {
        val vm = feed()
        val before = vm.uiState.value.freshMoments
        // With the backend stopped, every request that follows fails.
        server.backend.stop()
        vm.handleIntent(RefreshFreshMomentsIntent)
        // The failed refresh emits one effect and leaves the list as it was.
        idleUntil { effects.size == 1 }
        assertEquals(before, vm.uiState.value.freshMoments)
        val liked = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
        // The Unconfined collector records each state as it is emitted. The synchronized list is
        // needed because it is appended from the collector's thread and read from the test's
        // thread.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.uiState.collect { liked += it.freshMoments[0].isLiked } }
        vm.handleIntent(ToggleFreshMomentLike(0))
        idleUntil { effects.size == 2 }
        // shown liked at once, then put back
        assertEquals(listOf(false, true, false), liked.toList().fold(listOf<Boolean>()) { seen, b -> if (seen.lastOrNull() == b) seen else seen + b })
        assertEquals(before, vm.uiState.value.freshMoments)
        vm.handleIntent(SendFreshMomentCommentIntent(0, "在吗", 0))
        idleUntil { effects.size == 3 }
        // a failed comment doesn't block the next one
        assertEquals(false, vm.uiState.value.isFreshCommentPosting)
        assertEquals(before, vm.uiState.value.freshMoments)
        // All three failures (refresh, like, comment) surface as toasts.
        assertTrue(effects.all { it is ShowToastIntent })
    }

    @Test
    fun theFeedIsThePlanetLastVisitedOnTheMap() {
        // 琥珀星 (planet 2) has no characters yet
        onIo { server.component.cityRepository.get().writeWorldCache(CityWorldCache(lastPlanetId = 2)) }
        val vm = server.viewModels().freshNewsViewModelProvider.get() as FreshNewsViewModel
        vm.handleIntent(RefreshFreshMomentsIntent)
        // The test waits for the refresh itself to finish, since an empty list cannot signal the
        // end of a load.
        idleUntil { !vm.uiState.value.isFreshMomentsRefreshing }
        assertEquals(emptyList<RoleMomentUiModel>(), vm.uiState.value.freshMoments)
        onIo { server.component.cityRepository.get().writeWorldCache(CityWorldCache(lastPlanetId = 1)) }
        vm.handleIntent(RefreshFreshMomentsIntent)
        // Switching the cache back to planet 1 brings back every moment in the store.
        idleUntil { vm.uiState.value.freshMoments.size == server.backend.store.feeds.size }
    }

    @Test
    fun goToSceneEntersTheMomentsStarDreamAndAFailedCheckMarksTheMoment() {
        val vm = feed()
        // an event the server doesn't know
        vm.handleIntent(ClickFreshMomentGoToSceneIntent("ev-0", 7))
        idleUntil { effects.isNotEmpty() }
        assertTrue(effects[0] is ShowToastIntent)
        assertEquals(true, vm.uiState.value.isOpenFeedDetailFailed)
        // The failure flags record which moment's check failed: the id passed in, 7.
        assertEquals(7L, vm.uiState.value.openFeedDetailFailedId)

        val moment = vm.uiState.value.freshMoments[0]
        // This uses the first moment's real event id and feed id.
        vm.handleIntent(ClickFreshMomentGoToSceneIntent(moment.stardreamEventId!!, moment.feedId))
        idleUntil { effects.size == 2 }
        // A successful check emits OpenStarDreamEffect with that event id.
        assertEquals(OpenStarDreamEffect(moment.stardreamEventId!!), effects[1])
        // The server holds exactly one dream for the user, started with the moment's character.
        assertEquals(listOf(moment.characterId), server.backend.store.dreams.single { it.userId == userId }.characterIds)
    }
}
