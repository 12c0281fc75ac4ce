/*
 * Tests a dream's model-choice screen. Before each test there is a fresh login, a dream at ev-1001
 * and one message in its session. screen() then opens the view model on that dream and waits for
 * its two models. A member switches the preset only after confirming, which closes the screen. A
 * non-member gets a toast for the locked model, and a screen whose dream was already switched
 * elsewhere leaves loading and keeps its own selection.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Store

@RunWith(RobolectricTestRunner::class)
class StarDreamModelTest {
    @get:Rule val server = StandInBackend()
    private var userId = 0L
    private lateinit var dream: Store.Dream

    @Before fun dreamUnderWay() {
        server.clearAppStore(); userId = server.logIn()
        val store = server.backend.store
        dream = store.startDream(store.users[userId]!!, "ev-1001", listOf(1001L), 111L)
        store.addMessage(store.sessions[dream.sessionId]!!, 0, 1001L, "你好")
    }

    /** The model screen of the dream, loaded, with the events it sends. */
    private fun screen(): Pair<LLMModelViewModel, List<LLMModelEvent>> {
        val vm = server.viewModels().llmModelViewModelProvider.get() as LLMModelViewModel
        val events = vm.recordEffects()
        vm.handleIntent(InitializeEvent(dream.id))
        // Waits for both models and for loading to clear, so selection intents are not sent
        // mid-load.
        idleUntil { vm.uiState.value.models.size == 2 && !vm.uiState.value.isLoading }
        return vm to events
    }

    @Test
    fun aMemberSwitchesTheStoryModelAfterConfirming() {
        server.backend.setMember(userId, 30)
        val (vm, events) = screen()
        assertEquals(1L, vm.uiState.value.currentPresetId)
        vm.handleIntent(SelectModelEvent(2))
        // Selecting only stages a confirmation, so the dream's preset is still 1 until
        // ConfirmSwitchEvent.
        idleUntil { vm.uiState.value.pendingConfirm != null && !vm.uiState.value.isLoading }
        assertEquals(1L, dream.presetId)

        vm.handleIntent(ConfirmSwitchEvent)
        idleUntil { events.contains(CloseScreen) }
        // Success and then close, in that order, and nothing else.
        assertEquals(listOf(ModelSelectedSuccess(2), CloseScreen), events)
        assertEquals(2L, dream.presetId)
        assertEquals(2L, vm.uiState.value.currentPresetId)
    }

    @Test
    fun aNonMemberCannotPickTheMemberModel() {
        val (vm, events) = screen()
        assertTrue(vm.uiState.value.models.single { it.presetId == 2L }.locked)
        vm.handleIntent(SelectModelEvent(2))
        idleUntil { events.isNotEmpty() && !vm.uiState.value.isLoading }
        assertEquals(listOf(ShowToast("会员专享")), events)
        // The refused pick leaves both the screen's selection and the dream's preset at 1.
        assertEquals(1L, vm.uiState.value.selectedPresetId)
        assertEquals(1L, dream.presetId)
    }

    /** A pick the server answers with no switch (another screen of the dream switched it already) leaves the screen taking picks. */
    @Test
    fun aPickThatSwitchesNothingLeavesTheScreenTakingPicks() {
        server.backend.setMember(userId, 30)
        // Two screens on the same dream: stale keeps the state it had before the other screen
        // switches the preset to 2.
        val (stale, _) = screen()
        val (vm, events) = screen()
        vm.handleIntent(SelectModelEvent(2))
        idleUntil { vm.uiState.value.pendingConfirm != null && !vm.uiState.value.isLoading }
        vm.handleIntent(ConfirmSwitchEvent)
        idleUntil { events.contains(CloseScreen) }
        assertEquals(2L, dream.presetId)

        stale.handleIntent(SelectModelEvent(2))
        // idleUntil is given a limit of 5_000 here for the stale screen to leave loading. Its
        // selection must remain 1.
        idleUntil(5_000) { !stale.uiState.value.isLoading }
        assertEquals(1L, stale.uiState.value.selectedPresetId)
    }
}
