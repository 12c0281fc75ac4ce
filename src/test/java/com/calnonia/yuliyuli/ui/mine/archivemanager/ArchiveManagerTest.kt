/*
 * Checks the archive manager's save slots against the StandInBackend rule. Each test logs in a
 * fresh user and gets a view model from manager once its list has loaded. It then sends intents
 * and compares the recorded effects and state with what the archive repository reads back from the
 * server. The app store is emptied before each test, so no login or current-slot id carries over
 * from an earlier one. recordEffects is called after manager returns, so the effects list holds
 * only what the test's own intents cause.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Save slots: the list, a new slot (current on the server too), switching, the limit of three and the current slot's protection. */
@RunWith(RobolectricTestRunner::class)
class ArchiveManagerTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    /**
     * Logs in, then creates extraSlots more slots through the repository before the view model
     * exists, so its first load already sees them. A new user starts with one slot, so extraSlots
     * = 2 gives three. Returns only once the archive list is non-empty.
     */
    private fun manager(email: String, extraSlots: Int = 0): ArchiveManagerViewModel {
        server.loginByEmail(email)
        repeat(extraSlots) { onIo { server.component.archiveRepository.get().createUserVersion().first() }.getOrThrow() }
        val vm = server.viewModels().archiveManagerViewModelProvider.get() as ArchiveManagerViewModel
        idleUntil { vm.currentState.archives.isNotEmpty() }
        return vm
    }

    @Test
    fun aNewSaveSlotBecomesTheCurrentOne() {
        val vm = manager("slots@example.com")
        val effects = vm.recordEffects()
        // A freshly logged-in user has exactly one slot, which is what makes the later count of 2
        // mean one slot was added.
        assertEquals(1, vm.currentState.archives.size)
        vm.handleIntent(ConfirmNewArchive)
        idleUntil { effects.any { it is NavigateToMainCityTabAction } }
        // Reads the list from the server rather than from the view model, so the checks cover what
        // was stored; the new slot is the last entry.
        val list = onIo { server.component.archiveRepository.get().listUserVersions().first() }.getOrThrow().data!!
        assertEquals(2, list.size)
        // The new slot must be current in both places: in the local archiveIdState and as the
        // single entry the server flags isCurrent.
        assertEquals(list.last().id, server.component.userLocalDataSourceProvider.get().archiveIdState.value)
        assertEquals(list.last().id, list.single { it.isCurrent }.id)
    }

    @Test
    fun switchingRecordsTheSlotAndTheServerAgrees() {
        val vm = manager("switch@example.com")
        val other = onIo { server.component.archiveRepository.get().createUserVersion().first() }.getOrThrow().data!!.id
        val effects = vm.recordEffects()
        vm.handleIntent(ConfirmSwitchArchive(other.toString()))
        idleUntil { effects.any { it is NavigateToMainCityTabAction } }
        // The switch is recorded locally first, then confirmed against the server's single current
        // flag.
        assertEquals(other, server.component.userLocalDataSourceProvider.get().archiveIdState.value)
        val list = onIo { server.component.archiveRepository.get().listUserVersions().first() }.getOrThrow().data!!
        assertEquals(other, list.single { it.isCurrent }.id)
    }

    @Test
    fun aFourthSlotIsRefusedAndTheCurrentSlotCannotBeDeleted() {
        val vm = manager("full@example.com", extraSlots = 2)
        idleUntil { vm.currentState.archives.size == 3 }
        val effects = vm.recordEffects()
        // The slot flagged current is chosen; deleting it must give exactly one toast and leave
        // all three slots on the server.
        vm.handleIntent(ConfirmDeleteArchive(vm.currentState.archives.single { it.isCurrent }.id))
        idleUntil { effects.any { it is ShowToast } }
        assertEquals(ShowToast("不能删除当前存档"), effects.single())
        assertEquals(3, onIo { server.component.archiveRepository.get().listUserVersions().first() }.getOrThrow().data!!.size)
        // At three slots, asking to add one opens the ArchiveLimitReached dialog instead of
        // creating a fourth.
        vm.handleIntent(ClickAddArchive)
        idleUntil { vm.currentState.activeDialog != null }
        assertTrue(vm.currentState.activeDialog is ArchiveLimitReached)
    }
}
