/*
 * Tests starting and entering star dreams from three entry points: the city tab, the scene list
 * and the event detail page. Each test clears the app store and logs in afresh, then seeds
 * StandInBackend's store directly with shells, membership or dreams already started. It gets a
 * view model from the app's component, records its effects, and drives intents while idleUntil
 * waits on state or effects. Assertions compare the effects with the store's ongoing dream, that
 * dream's status and the user's shells, so paid starts, free re-entries and switches are each
 * checked on both sides.
 */
package com.calnonia.yuliyuli.ui.stardream

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.ui.city.tab.CityEffect
import com.calnonia.yuliyuli.ui.city.tab.CityIntent
import com.calnonia.yuliyuli.ui.city.tab.CityViewModel
import com.calnonia.yuliyuli.ui.stardream.detail.GotoStarDreamChatPage
import com.calnonia.yuliyuli.ui.stardream.detail.ShowStarDreamConflictDialog
import com.calnonia.yuliyuli.ui.stardream.detail.ShowToast
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailIntent
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailViewModel
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneIntent
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneUiEvent
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneViewModel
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

    /**
     * Runs before every test. Clearing the app store drops any login or cache left by an earlier
     * test, and userId keeps the new user's id for the store lookups below.
     */
    @Before fun logIn() { server.clearAppStore(); userId = server.logIn() }

    /**
     * A getter, so each read fetches the user record again and shells reflect the latest change;
     * the !! fails if the login created no user.
     */
    private val user get() = server.backend.store.users[userId]!!
    /**
     * The user's dream in progress according to the store, or null when there is none.
     */
    private fun ongoing() = server.backend.store.ongoing(user)

    /** The city tab, loaded, with the effects it sends. */
    private fun city(): Pair<CityViewModel, List<CityEffect>> {
        val vm = server.viewModels().cityTabViewModelProvider.get() as CityViewModel
        // Effects are recorded before the wait, so any effect sent during loading is kept.
        val effects = vm.recordEffects()
        // Waits for both region characters and for syncing to end, because startOnsite looks
        // characters up in this list.
        idleUntil { vm.uiState.value.regionCharactersAll.size == 2 && !vm.uiState.value.isRegionCharactersSyncing }
        return vm to effects
    }

    /**
     * Confirms an onsite start for a character from the loaded list; single throws unless exactly
     * one entry has that id.
     */
    private fun CityViewModel.startOnsite(characterId: Long) =
        handleIntent(CityIntent.FindCharacterConfirmed(uiState.value.regionCharactersAll.single { it.id == characterId }))

    @Test
    fun onsiteStartPaysShellsAndOpensTheDreamChat() {
        // 25 shells against the dialog's cost of 10 should leave 15 after the paid start.
        server.backend.setShells(userId, 25)
        val (vm, effects) = city()
        // CharacterFound only brings up the cost dialog. Nothing is paid until startOnsite
        // confirms.
        vm.handleIntent(CityIntent.CharacterFound(vm.uiState.value.regionCharactersAll.single { it.id == 1001L }))
        idleUntil { effects.any { it is CityEffect.ShowFindCharacterDialog } }
        assertEquals(10, effects.filterIsInstance<CityEffect.ShowFindCharacterDialog>().single().shellCost)
        vm.startOnsite(1001)
        idleUntil { effects.any { it is CityEffect.GotoStarDreamChat } }
        val dream = ongoing()!!
        assertEquals(listOf(1001L), dream.characterIds)
        // The chat effect must open the session of the dream the store has just created.
        assertEquals(dream.sessionId, effects.filterIsInstance<CityEffect.GotoStarDreamChat>().single().sessionId)
        assertEquals(15L, user.shells)
        assertTrue(!vm.uiState.value.isStarDreamGenerating)
    }

    @Test
    fun aCharacterAlreadyInTheDreamOpensItInsteadOfANewPaidOne() {
        // The dream exists in the store before the city tab loads, and no shells are set, so any
        // payment would show in the shell count.
        val dream = server.backend.store.startDream(user, "ev-1001", listOf(1001L), 111L)
        val (vm, effects) = city()
        idleUntil { vm.uiState.value.regionCharactersAll.any { it.currentStarDream != null } }
        vm.handleIntent(CityIntent.CharacterFound(vm.uiState.value.regionCharactersAll.single { it.id == 1001L }))
        idleUntil { effects.isNotEmpty() }
        // Finding a character that is already in a dream opens that dream's scene by event id
        // instead of the cost dialog, and nothing else is sent.
        assertEquals(listOf(CityEffect.OpenStarDreamSceneEffect("ev-1001")), effects)

        // confirmed anyway (a list from before the dream): the server names the dream's event, which opens unpaid
        vm.startOnsite(1001)
        idleUntil { effects.any { it is CityEffect.GotoStarDreamChat } }
        // The test enters the existing session. No shells are taken, and the store still holds the
        // same dream rather than a replacement.
        assertEquals(CityEffect.GotoStarDreamChat(dream.sessionId), effects.last())
        assertEquals(0L, user.shells)
        assertEquals(dream, ongoing())
    }

    @Test
    fun aNonMemberWithoutShellsGetsTheShellSheetAndNoDream() {
        val (vm, effects) = city()
        // No setShells here, so the user has 0 shells and is not a member.
        vm.startOnsite(1001)
        // The wait includes the generating flag clearing, so the whole effect list is complete
        // before it is compared.
        idleUntil { effects.isNotEmpty() && !vm.uiState.value.isStarDreamGenerating }
        assertEquals(listOf(CityEffect.ShowShellInsufficient), effects)
        assertNull(ongoing())
    }

    @Test
    fun onsiteStartBesideAnotherDreamAsksToSwitchThenPaysAndEntersTheNew() {
        // 20 shells cover two starts at 10 each, which is why the count ends at 0.
        server.backend.setShells(userId, 20)
        val (vm, effects) = city()
        vm.startOnsite(1001)
        idleUntil { effects.any { it is CityEffect.GotoStarDreamChat } }
        val first = ongoing()!!

        // A second character while the first dream is ongoing: the conflict dialog names the
        // current dream, and the store keeps that dream until the user chooses.
        vm.startOnsite(1002)
        idleUntil { effects.any { it is CityEffect.ShowOnsiteStarDreamConflictDialog } }
        assertEquals(first.title, effects.filterIsInstance<CityEffect.ShowOnsiteStarDreamConflictDialog>().single().conflictInfo.currentDreamName)
        assertEquals(first, ongoing())
        // replace = true leads to the farewell choice, and only the reason sent next starts the
        // new dream.
        vm.handleIntent(CityIntent.ClearOnsiteStarDreamConflict(replace = true))
        idleUntil { effects.any { it is CityEffect.ShowOnsiteFarewellChoiceDialog } }
        vm.handleIntent(CityIntent.FindCharacterStartFarewell("BORED"))
        // Two chat effects are counted, because the first start already sent one.
        idleUntil { effects.count { it is CityEffect.GotoStarDreamChat } == 2 }

        val second = ongoing()!!
        assertEquals(listOf(1002L), second.characterIds)
        assertEquals(second.sessionId, effects.filterIsInstance<CityEffect.GotoStarDreamChat>().last().sessionId)
        // first is the object read before the switch, and its status now reads ENDED.
        assertEquals("ENDED", first.status)
        assertEquals(0L, user.shells)
    }

    @Test
    fun aNonMemberSeesOnlyTheDreamInProgressInTheSceneAndContinuesIt() {
        // A dream is already ongoing before the scene page opens.
        val dream = server.backend.store.startDream(user, "ev-1001", listOf(1001L), 111L)
        // consent given, as on the data-consent page: the member manager reads it as logged in
        onIo { server.component.userLocalDataSourceProvider.get().setDataConsentDoneForCurrentUser(true) }
        // Waits until the consent written on the IO thread shows in the repository's flow, before
        // the scene view model is created.
        idleUntil { server.component.userRepository.get().dataConsentFlow.value }
        val scene = server.viewModels().dreamSceneViewModelProvider.get() as StarDreamSceneViewModel
        val events = scene.recordEffects()
        scene.handleIntent(StarDreamSceneIntent.SetFilterRegionId(11))
        // the member status comes in on its own request, after or before the page's
        idleUntil { scene.uiState.value.isMemberLocked && scene.uiState.value.eventsInProgress.isNotEmpty() }
        // A member-locked user sees only the event in progress: nothing is pending, and hasMore is
        // false.
        assertEquals(listOf("ev-1001"), scene.uiState.value.eventsInProgress.map { it.eventId })
        assertTrue(scene.uiState.value.eventsPending.isEmpty())
        assertTrue(!scene.uiState.value.hasMore)

        // The primary action on an in-progress event continues that dream. The only effect is
        // opening its session, with no conflict or payment step.
        scene.handleIntent(StarDreamSceneIntent.EventPrimaryAction(scene.uiState.value.eventsInProgress.single()))
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf(StarDreamSceneUiEvent.GotoStarDreamChatPage(dream.sessionId)), events)
    }

    @Test
    fun aMemberStartsASceneEventThenAnotherAsksToSwitchAndEndsTheFirst() {
        // A 30-day membership lets this user start scene events, so both seeded events are listed
        // as pending.
        server.backend.setMember(userId, 30)
        val scene = server.viewModels().dreamSceneViewModelProvider.get() as StarDreamSceneViewModel
        val events = scene.recordEffects()
        scene.handleIntent(StarDreamSceneIntent.SetFilterRegionId(11))
        idleUntil { scene.uiState.value.eventsPending.isNotEmpty() }
        assertEquals(setOf("ev-1001", "ev-1002"), scene.uiState.value.eventsPending.map { it.eventId }.toSet())

        scene.handleIntent(StarDreamSceneIntent.EventPrimaryAction(scene.uiState.value.eventsPending.single { it.eventId == "ev-1001" }))
        idleUntil { events.any { it is StarDreamSceneUiEvent.GotoStarDreamChatPage } }
        val first = ongoing()!!
        assertEquals(listOf(StarDreamSceneUiEvent.GotoStarDreamChatPage(first.sessionId)), events)

        // ev-1002 is still pending after the first start. Picking it while a dream is ongoing
        // raises the conflict dialog, and the store keeps the first dream.
        scene.handleIntent(StarDreamSceneIntent.EventPrimaryAction(scene.uiState.value.eventsPending.single { it.eventId == "ev-1002" }))
        idleUntil { events.any { it is StarDreamSceneUiEvent.ShowStarDreamConflictDialog } }
        assertEquals(first, ongoing())

        // Confirming leads to the farewell choice, and SwitchToNewDream with a reason then starts
        // the new dream and ends the first.
        scene.handleIntent(StarDreamSceneIntent.ConfirmSwitch)
        idleUntil { events.any { it is StarDreamSceneUiEvent.ShowFarewellChoiceDialog } }
        scene.handleIntent(StarDreamSceneIntent.SwitchToNewDream("BORED"))
        // Two chat effects are awaited, since the first start already sent one.
        idleUntil { events.count { it is StarDreamSceneUiEvent.GotoStarDreamChatPage } == 2 }
        val second = ongoing()!!
        assertEquals(listOf(1002L), second.characterIds)
        assertEquals(second.sessionId, events.filterIsInstance<StarDreamSceneUiEvent.GotoStarDreamChatPage>().last().sessionId)
        assertEquals("ENDED", first.status)
    }

    @Test
    fun detailShowsTheOngoingDreamRefreshesItsOpeningUntilTheLimitAndEntersIt() {
        // Starts and ends a dream at the same event first, so the page must pick the ongoing dream
        // at ev-1001, not the ended one.
        server.backend.store.let { it.endDream(it.startDream(user, "ev-1001", listOf(1001L), 111L)) } // an earlier one at this event
        val dream = server.backend.store.startDream(user, "ev-1001", listOf(1001L), 111L)
        val detail = server.viewModels().dreamDetailViewModelProvider.get() as StarDreamDetailViewModel
        val events = detail.recordEffects()
        // A blank event id must put the page in ERROR. The valid Init that follows shows the same
        // view model can still reach SUCCESS.
        detail.handleIntent(StarDreamDetailIntent.Init(" ", null))
        idleUntil { detail.uiState.value.loadState == PageState.ERROR }

        detail.handleIntent(StarDreamDetailIntent.Init(dream.eventId, "scene"))
        idleUntil { detail.uiState.value.loadState == PageState.SUCCESS }
        assertEquals(dream.scene, detail.uiState.value.displayDescription)
        // The detail carries the ongoing dream's id and in_progress status; the ids are compared
        // as strings.
        assertEquals(dream.id.toString() to "in_progress", detail.uiState.value.detail!!.let { it.starDreamId.toString() to it.participationStatus })

        // Each refresh uses one from the allowance: for n = 0, 1 and 2 the wait expects 2, 1 and 0
        // remaining.
        repeat(3) { n ->
            detail.handleIntent(StarDreamDetailIntent.RefreshSceneOpening)
            idleUntil { detail.uiState.value.sceneOpeningEffect?.refreshRemaining == 2 - n }
        }
        // After the refreshes, the overview still equals the dream's scene.
        assertEquals(dream.scene, detail.uiState.value.sceneOpeningEffect!!.sceneOverview)
        // A fourth refresh is past the limit. It must end in a toast with loading cleared, and the
        // remaining count stays at 0.
        detail.handleIntent(StarDreamDetailIntent.RefreshSceneOpening)
        idleUntil { events.any { it is ShowToast } && !detail.uiState.value.sceneOpeningLoading }
        assertEquals(0, detail.uiState.value.sceneOpeningEffect!!.refreshRemaining)

        // Entering the dream's own event opens its session directly; last picks the most recent
        // chat effect.
        detail.handleIntent(StarDreamDetailIntent.EnterDream(dream.eventId))
        idleUntil { events.any { it is GotoStarDreamChatPage } }
        assertEquals(GotoStarDreamChatPage(dream.sessionId), events.last { it is GotoStarDreamChatPage })
    }

    @Test
    fun detailOfAnotherEventAsksToSwitchThenEntersItsNewDream() {
        // A dream is ongoing at ev-1001 while the page shows ev-1002.
        val first = server.backend.store.startDream(user, "ev-1001", listOf(1001L), 111L)
        val detail = server.viewModels().dreamDetailViewModelProvider.get() as StarDreamDetailViewModel
        val events = detail.recordEffects()
        detail.handleIntent(StarDreamDetailIntent.Init("ev-1002", "scene"))
        idleUntil { detail.uiState.value.loadState == PageState.SUCCESS }

        // Entering another event while a dream is in progress brings up the conflict dialog first.
        // On this page SwitchToNewDream takes no reason and leads straight to the new chat.
        detail.handleIntent(StarDreamDetailIntent.EnterDream("ev-1002"))
        idleUntil { events.any { it is ShowStarDreamConflictDialog } }
        assertEquals(first, ongoing())
        detail.handleIntent(StarDreamDetailIntent.SwitchToNewDream)
        idleUntil { events.any { it is GotoStarDreamChatPage } }
        val second = ongoing()!!
        assertEquals(listOf(1002L), second.characterIds)
        assertEquals(GotoStarDreamChatPage(second.sessionId), events.last { it is GotoStarDreamChatPage })
        assertEquals("ENDED", first.status)
    }
}
