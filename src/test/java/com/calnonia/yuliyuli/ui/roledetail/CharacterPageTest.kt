/*
 * Tests the character page's view models and activity against the StandInBackend rule. page makes
 * a RoleDetailViewModel, collects its effects into the shared effects list, and sends the init
 * intent. Other view models, such as interactions or the album, add to the same list, so
 * assertions filter effects by type. Server results are read from the backend's feed store for the
 * character. The on-screen test hooks into Robolectric's choreographer and audio track, and
 * restores both in its finally block.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.data.roledetail.model.RoleAlbumPageBootstrap
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.ui.interactive.ClickItem
import com.calnonia.yuliyuli.ui.interactive.InteractiveViewModel
import com.calnonia.yuliyuli.ui.interactive.LoadAction
import com.calnonia.yuliyuli.ui.interactive.NavigateToFeedDetail
import com.calnonia.yuliyuli.ui.roledetail.album.InitIntent
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumViewModel
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleDetailIntent
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import id.NavigateToRoleAlbum
import id.RoleDetailInit
import id.SendMomentComment
import id.ShowToastMessage
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowChoreographer
import android.media.AudioTrack
import android.os.Looper
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Each test starts from an empty app store with a logged-in user, whose id is kept for checking
 * likes and comments.
 */
@RunWith(RobolectricTestRunner::class)
class CharacterPageTest {
    @get:Rule val server = StandInBackend()
    private var userId = 0L
    /**
     * Filled by every view model a test collects, so it holds all of their effects in arrival
     * order.
     */
    private val effects = mutableListOf<Any?>()

    @Before fun logIn() { server.clearAppStore(); userId = server.logIn() }

    private fun feedsOf(characterId: Long) = server.backend.store.feeds.filter { it.characterId == characterId }

    /** The character page of [characterId], with its first page of moments loaded. */
    private fun page(characterId: String): RoleDetailViewModel {
        val vm = server.viewModels().roleDetailViewModelProvider.get() as RoleDetailViewModel
        // Collection starts before the init intent is sent, so no effect from loading is missed.
        vm.viewModelScope.launch { vm.effect.collect { effects += it } }
        vm.handleIntent(RoleDetailInit(characterId))
        return vm
    }

    @Test
    fun pageShowsDetailAndMomentsTakesLikesAndCommentsAndOpensTheAlbum() {
        val vm = page("1001")
        // Character 1001 has two moments, and the first one shown is the first feed in the store.
        idleUntil { vm.uiState.value.moments.size == 2 }
        assertEquals("林澜", vm.uiState.value.detail!!.nickname)
        val feed = feedsOf(1001).first()
        assertEquals(feed.id, vm.uiState.value.moments[0].feedId)

        // The like reaches the server's likedBy for this user, and the moment shows one like.
        vm.handleIntent(RoleDetailIntent.LikeClick(0))
        idleUntil { userId in feed.likedBy }
        assertEquals(1, vm.uiState.value.moments[0].likeCount)
        assertTrue(vm.uiState.value.moments[0].isLiked)

        // The blank comment is dropped; only the second one is stored, trimmed, as the user's
        // single comment on the feed.
        vm.handleIntent(SendMomentComment(0, "   ", 0))
        vm.handleIntent(SendMomentComment(0, " 你好 ", 0))
        idleUntil { vm.uiState.value.moments[0].comments.any { it.isMine } }
        assertEquals("你好", feed.comments.single { it.userId == userId }.content)

        val interactions = server.viewModels().interactiveViewModelProvider.get() as InteractiveViewModel
        interactions.viewModelScope.launch { interactions.effect.collect { effects += it } }
        interactions.handleIntent(LoadAction.INSTANCE)
        idleUntil { interactions.uiState.value.items.isNotEmpty() }
        // The like and comment make a single interaction item, and clicking it opens that same
        // feed.
        interactions.handleIntent(ClickItem(interactions.uiState.value.items.single()))
        idleUntil { effects.any { it is NavigateToFeedDetail } }
        assertEquals(feed.id, effects.filterIsInstance<NavigateToFeedDetail>().single().feedId)

        vm.handleIntent(RoleDetailIntent.NavigateToAlbum)
        idleUntil { effects.any { it is NavigateToRoleAlbum } }
        val nav = effects.filterIsInstance<NavigateToRoleAlbum>().single()
        val album = server.viewModels().roleDetailAlbumViewModelProvider.get() as RoleAlbumViewModel
        // The album is initialised from the navigation effect's character id and its bootstrap
        // JSON, then loads the character's two photos.
        album.handleIntent(InitIntent(nav.characterId, Json.decodeFromString(RoleAlbumPageBootstrap.serializer(), nav.bootstrapJson)))
        idleUntil { album.uiState.value.items.size == 2 }
    }

    @Test
    fun aLikeTheServerRefusesIsRolledBack() {
        val vm = page("1002")
        idleUntil { vm.uiState.value.moments.isNotEmpty() }
        // The stand-in answers under its store's lock: while it is held the like waits there, so the optimistic state shows
        // before the stop refuses the like (a refused connection could fail it before the request was waited on)
        synchronized(server.backend.store) {
            vm.handleIntent(RoleDetailIntent.LikeClick(0))
            assertTrue(vm.uiState.value.moments[0].isLiked)
            // Stopping the backend while the like waits on the lock makes the request fail after
            // the optimistic state was already set.
            server.backend.stop()
        }
        idleUntil { effects.any { it is ShowToastMessage } }
        // The failure brings a toast, and the moment goes back to not liked with a count of 0.
        assertEquals(false, vm.uiState.value.moments[0].isLiked)
        assertEquals(0, vm.uiState.value.moments[0].likeCount)
    }

    @Test
    fun unknownAndInvalidCharactersShowNoPage() {
        val vm = page("9999")
        // An unknown id sets the not-found flag, with no detail and no moments.
        idleUntil { vm.uiState.value.isRoleNotFound }
        assertNull(vm.uiState.value.detail)
        assertTrue(vm.uiState.value.moments.isEmpty())
        // The id "0" gives a toast instead, and loading ends.
        val invalid = page("0")
        idleUntil { effects.count { it is ShowToastMessage } >= 1 }
        assertTrue(!invalid.uiState.value.isLoading)
    }

    /** The page on screen: the album card counts the character's photos, and each tap on its voice sample fetches the sample's audio and plays it. */
    @Test
    fun theAboutTabShowsTheAlbumCountAndPlaysTheVoiceSampleOnEachTap() {
        // the page's endless animations draw a frame per 16 ms of the clock (at Robolectric's default each frame asks for the next at once)
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        val written = AtomicInteger()
        val track = AtomicReference<AudioTrack>()
        // Records the last track written to and the total bytes written, so plays can be counted
        // by byte totals.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { t, data, _ -> track.set(t); written.addAndGet(data.size) }
        ShadowAudioTrack.addAudioDataListener(listener)
        val controller = Robolectric.buildActivity(RoleDetailActivity::class.java,
            RoleDetailActivity.createIntent(ApplicationProvider.getApplicationContext(), "1001"))
        try {
            val page = controller.setup().get()
            val sample = "我是林澜，守着灯塔等归船。"
            // "2张" is the album card's photo count for character 1001.
            idleUntil { screenTexts(page.window.decorView).containsAll(listOf("2张", sample)) }
            // the sample's audio (character/voice-preview/tts) is handed to the bubble's player, which plays it to the audio track
            clickText(page.window.decorView, sample)
            idleUntil { page.roleDetailViewModel.uiState.value.voicePreviewStatus == RoleVoicePreviewStatus.READY && written.get() > 0 }
            // played through: the player stops the track after the sample's last data, and its end then reaches the bubble
            // (the player's thread keeps real time, so the clock is moved on in steps)
            idleUntil { track.get().playState == AudioTrack.PLAYSTATE_STOPPED }
            // Forty 50 ms steps of the main looper's clock, each with a short real sleep, let the
            // end of playback reach the page.
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
            val once = written.get()
            // played through, a second tap plays it again
            clickText(page.window.decorView, sample)
            // Replaying the whole sample at least doubles the bytes written, so the second tap
            // played it again.
            idleUntil { written.get() >= 2 * once }
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
            // the animations end with the page and their last frame is drawn; the setting outlives the test otherwise
            controller.pause().stop().destroy()
            // Idling after destroy lets the last frame be drawn before the choreographer setting
            // is reset.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.reset()
        }
    }
}
