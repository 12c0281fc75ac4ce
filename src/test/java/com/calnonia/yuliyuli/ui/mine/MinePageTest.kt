/*
 * Drives MineViewModel after an email login: mine() logs in, builds the view model and waits until
 * LoadMePage has filled the user id. The page is cached in the app store under a key that logout
 * must clear. Actions are checked as recorded effects and through the system clipboard.
 */
package com.calnonia.yuliyuli.ui.mine

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.data.bean.MinePageData
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "me" tab: the page from the server (cached), shells only as the test grants them, logout clearing it, menu and uid actions. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    private fun mine(email: String): MineViewModel {
        server.loginByEmail(email)
        val vm = server.viewModels().mineViewModelProvider.get() as MineViewModel
        vm.handleIntent(MineIntent.LoadMePage)
        // userId moves off 0 once the server's page data has arrived.
        idleUntil { vm.currentState.userId != 0L }
        return vm
    }

    @Test
    fun pageShowsTheUserAndGrantedShellsAndLogoutClearsIt() {
        val vm = mine("me@example.com")
        val uid = server.backend.userId("me@example.com")!!
        assertEquals(uid.toString(), vm.currentState.uid)
        // A new user's shell balance reads 0, and the member status is 0, until the backend grants
        // otherwise.
        assertEquals("0", vm.currentState.shellBalance)
        assertEquals(0, vm.currentState.memberSummary?.status)
        val store = server.component.store.get()
        // The loaded page is cached in the store under this key, for the same user.
        assertEquals(uid, onIo { store.getObject<MinePageData>("mine_me_page_data").first() }?.user?.userId)

        server.backend.setShells(uid, 25)
        // The reload must show the 25 shells granted on the server, not the cached 0.
        vm.handleIntent(MineIntent.LoadMePage)
        idleUntil { vm.currentState.shellBalance == "25" }

        onIo { server.component.loginRepository.get().logout().first() }.getOrThrow()
        // Logout resets the view model's user id to 0 and removes the cached page.
        idleUntil { vm.currentState.userId == 0L }
        assertNull(onIo { store.getObject<MinePageData>("mine_me_page_data").first() })
    }

    @Test
    fun menuAndUidActions() {
        val vm = mine("menu@example.com")
        val effects = vm.recordEffects()
        // Three actions give three effects in order. Menu 7 navigates to the archive manager,
        // while the empty uid and the javascript: banner each give a toast, and the two toasts
        // differ.
        vm.handleIntent(MineIntent.ClickMenu(7))
        vm.handleIntent(ClickToCopyUid(""))
        vm.handleIntent(ClickBanner("javascript:alert(1)"))
        idleUntil { effects.size == 3 }
        assertEquals(NavigateToArchiveManager, effects[0])
        assertTrue(effects[1] is ShowToast && effects[2] is ShowToast && effects[1] != effects[2])

        vm.handleIntent(ClickToCopyUid(vm.currentState.uid))
        idleUntil { effects.size == 4 }
        // Copying the real uid puts it on the system clipboard as the first item.
        val clip = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java).primaryClip
        assertEquals(vm.currentState.uid, clip!!.getItemAt(0).text.toString())
        assertFalse(vm.currentState.uid.isBlank())
    }
}
