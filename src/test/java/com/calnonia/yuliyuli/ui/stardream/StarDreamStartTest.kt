package com.calnonia.yuliyuli.ui.stardream

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.ui.city.tab.CityEffect
import com.calnonia.yuliyuli.ui.city.tab.CityIntent
import com.calnonia.yuliyuli.ui.city.tab.CityViewModel
import com.calnonia.yuliyuli.ui.stardream.detail.ShowToast
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailEvent
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailIntent
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailViewModel
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneIntent
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneUiEvent
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StarDreamStartTest {
    @get:Rule val server = StandInBackend()
    private var userId = 0L

    @Before fun logIn() { server.clearAppStore(); userId = server.logIn() }

    private val user get() = server.backend.store.users[userId]!!
    private fun ongoing() = server.backend.store.ongoing(user)

    /** The city tab, loaded, with the effects it sends. */
    private fun city(): Pair<CityViewModel, MutableList<CityEffect>> {
        val vm = server.viewModels().cityTabViewModelProvider.get() as CityViewModel
        val effects = mutableListOf<CityEffect>()
        vm.viewModelScope.launch { vm.effect.collect { effects += it } }
        idleUntil { vm.uiState.value.regionCharactersAll.size == 2 && !vm.uiState.value.isRegionCharactersSyncing }
        return vm to effects
    }

    private fun CityViewModel.startOnsite(characterId: Long) =
        handleIntent(CityIntent.FindCharacterConfirmed(uiState.value.regionCharactersAll.single { it.id == characterId }))

    @Test
    fun onsiteStartPaysShellsAndOpensTheDreamChat() {
        server.backend.setShells(userId, 25)
        val (vm, effects) = city()
        vm.startOnsite(1001)
        idleUntil { effects.any { it is CityEffect.GotoStarDreamChat } }
        val dream = ongoing()!!
        assertEquals(listOf(1001L), dream.characterIds)
        assertEquals(dream.sessionId, effects.filterIsInstance<CityEffect.GotoStarDreamChat>().single().sessionId)
        assertEquals(15L, user.shells)
        assertTrue(!vm.uiState.value.isStarDreamGenerating)
    }

    @Test
    fun aNonMemberWithoutShellsStartsNoDream() {
        val (vm, effects) = city()
        vm.startOnsite(1001)
        idleUntil { effects.isNotEmpty() && !vm.uiState.value.isStarDreamGenerating }
        assertTrue(effects.none { it is CityEffect.GotoStarDreamChat })
        assertNull(ongoing())
    }

    @Test
    fun aNonMemberSeesOnlyDreamsInProgressInTheScene() {
        val scene = server.viewModels().dreamSceneViewModelProvider.get() as StarDreamSceneViewModel
        scene.handleIntent(StarDreamSceneIntent.SetFilterRegionId(11))
        // the member status comes in on its own request, after or before the page's
        idleUntil { scene.uiState.value.pageState == PageState.SUCCESS && scene.uiState.value.isMemberLocked }
        assertTrue(scene.uiState.value.eventsPending.isEmpty())
        assertTrue(!scene.uiState.value.hasMore)
    }

    @Test
    fun sceneEventOfAnotherDreamAsksToSwitchThenEndsTheOldAndEntersTheNew() {
        server.backend.setMember(userId, 30)
        val (city, cityEffects) = city()
        city.startOnsite(1001)
        idleUntil { cityEffects.any { it is CityEffect.GotoStarDreamChat } }
        val first = ongoing()!!

        val scene = server.viewModels().dreamSceneViewModelProvider.get() as StarDreamSceneViewModel
        val events = mutableListOf<StarDreamSceneUiEvent>()
        scene.viewModelScope.launch { scene.effect.collect { events += it } }
        scene.handleIntent(StarDreamSceneIntent.SetFilterRegionId(11))
        idleUntil { scene.uiState.value.eventsPending.isNotEmpty() }
        assertEquals(setOf("ev-1001", "ev-1002"), scene.uiState.value.eventsPending.map { it.eventId }.toSet())

        scene.handleIntent(StarDreamSceneIntent.EventPrimaryAction(scene.uiState.value.eventsPending.single { it.eventId == "ev-1002" }))
        idleUntil { events.any { it is StarDreamSceneUiEvent.ShowStarDreamConflictDialog } }
        assertEquals(first, ongoing())

        scene.handleIntent(StarDreamSceneIntent.ConfirmSwitch)
        idleUntil { events.any { it is StarDreamSceneUiEvent.GotoStarDreamChatPage } }
        val second = ongoing()!!
        assertEquals(listOf(1002L), second.characterIds)
        assertEquals(second.sessionId, events.filterIsInstance<StarDreamSceneUiEvent.GotoStarDreamChatPage>().single().sessionId)
        assertEquals("ENDED", first.status)
    }

    @Test
    fun detailShowsTheOngoingDreamAndRefreshesItsOpeningUntilTheLimit() {
        server.backend.setMember(userId, 30)
        val (city, cityEffects) = city()
        city.startOnsite(1001)
        idleUntil { cityEffects.any { it is CityEffect.GotoStarDreamChat } }
        val dream = ongoing()!!

        val detail = server.viewModels().dreamDetailViewModelProvider.get() as StarDreamDetailViewModel
        val events = mutableListOf<StarDreamDetailEvent>()
        detail.viewModelScope.launch { detail.effect.collect { events += it } }
        detail.handleIntent(StarDreamDetailIntent.Init(" ", null))
        idleUntil { detail.uiState.value.loadState == PageState.ERROR }

        detail.handleIntent(StarDreamDetailIntent.Init(dream.eventId, "scene"))
        idleUntil { detail.uiState.value.loadState == PageState.SUCCESS }
        assertEquals(dream.scene, detail.uiState.value.displayDescription)

        repeat(3) { n ->
            detail.handleIntent(StarDreamDetailIntent.RefreshSceneOpening)
            idleUntil { detail.uiState.value.sceneOpeningEffect?.refreshRemaining == 2 - n }
        }
        assertEquals(dream.scene, detail.uiState.value.sceneOpeningEffect!!.sceneOverview)
        detail.handleIntent(StarDreamDetailIntent.RefreshSceneOpening)
        idleUntil { events.any { it is ShowToast } && !detail.uiState.value.sceneOpeningLoading }
        assertEquals(0, detail.uiState.value.sceneOpeningEffect!!.refreshRemaining)
    }
}
