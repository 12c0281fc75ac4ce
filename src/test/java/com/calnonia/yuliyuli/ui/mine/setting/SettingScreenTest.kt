package com.calnonia.yuliyuli.ui.mine.setting

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings page: its items from the server, what a click does, logout and the account-deletion dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    private fun settings(email: String): SettingViewModel {
        server.loginByEmail(email)
        val vm = server.viewModels().settingViewModelProvider.get() as SettingViewModel
        vm.handleIntent(LoadSettings)
        idleUntil { vm.currentState.settingsList.isNotEmpty() }
        return vm
    }

    @Test
    fun itemsLoadInOrderOpenTheirPagesAndLogoutEndsTheSession() {
        val vm = settings("set@example.com")
        val effects = vm.recordEffects()
        val items = vm.currentState.settingsList
        assertEquals(listOf("账号与安全", "隐私政策", "用户协议", "关于我们"), items.map { it.title })
        assertEquals(LocalSettingType.ABOUT, items.last().type)

        vm.handleIntent(ClickItem(items[1]))
        vm.handleIntent(ClickItem(items[0]))
        vm.handleIntent(ClickItem(items[3]))
        idleUntil { effects.size == 3 }
        assertEquals(JumpToWeb(items[1].url!!), effects[0])
        assertTrue(items[1].url!!.endsWith("/web/privacy"))
        assertTrue(effects[1] is ShowToast)
        assertEquals(NavigateToAbout, effects[2])

        vm.handleIntent(Logout)
        val users = server.component.userLocalDataSourceProvider.get()
        idleUntil { LogoutEvent in effects }
        assertEquals("", users.authToken.value)
        assertEquals(0L, users.userId.value)
    }

    @Test
    fun deletionDialogWarnsOnlyWhenShellsRemain() {
        val vm = settings("del@example.com")
        val effects = vm.recordEffects()
        val delete = SettingItem(LocalSettingType.DELETE_ACCOUNT, "注销账号", null, null, "cancel_account", 9)
        vm.handleIntent(ClickItem(delete))
        idleUntil { effects.isNotEmpty() }
        val plain = effects.single() as ShowDeleteAccountDialog
        assertEquals(false, plain.hasShellBalance)
        assertEquals("注销后账号数据将无法恢复。", plain.copy?.deleteMessage)

        server.backend.setShells(server.backend.userId("del@example.com")!!, 5)
        vm.handleIntent(ClickItem(delete))
        idleUntil { effects.size == 2 }
        assertEquals(true, (effects[1] as ShowDeleteAccountDialog).hasShellBalance)
    }
}
