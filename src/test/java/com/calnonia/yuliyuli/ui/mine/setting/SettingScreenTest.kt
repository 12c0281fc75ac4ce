/*
 * Tests the settings page at two levels: through SettingViewModel, whose intents are sent directly
 * and whose effects are recorded, and through MainActivity on screen, where the drawer and the
 * confirm dialog are clicked. settings logs in and waits for the server's list, so tests can index
 * items right away. Outcomes are read back from the local user data source (token and id after
 * logout) and from the backend (the account gone after deletion). The app store is emptied before
 * each test so an earlier login cannot satisfy these checks.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.ConfirmDialog
import com.calnonia.yuliyuli.viewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings page: its items from the server, what a click does, logout and the account-deletion dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    /**
     * LoadSettings has to be sent explicitly; the view model does not fill settingsList on its own
     * here. Returns only once the list is non-empty.
     */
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
        // The server's order is kept as is, and the last two items carry the local ABOUT and
        // DELETE_ACCOUNT types.
        assertEquals(listOf("账号与安全", "隐私政策", "用户协议", "关于我们", "注销账号"), items.map { it.title })
        assertEquals(listOf(LocalSettingType.ABOUT, LocalSettingType.DELETE_ACCOUNT), items.takeLast(2).map { it.type })

        // The three clicks are sent before any waiting, and effects keep that order. Item 1 gives
        // a web jump, item 0 a toast, and item 3 the About page, so effects[0], [1] and [2] match
        // those in turn.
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
        // After logout the stored token is the empty string and the user id is 0.
        assertEquals("", users.authToken.value)
        assertEquals(0L, users.userId.value)
    }

    @Test
    fun deletionDialogWarnsOnlyWhenShellsRemain() {
        val vm = settings("del@example.com")
        val effects = vm.recordEffects()
        val delete = vm.currentState.settingsList.single { it.type == LocalSettingType.DELETE_ACCOUNT }
        vm.handleIntent(ClickItem(delete))
        idleUntil { effects.isNotEmpty() }
        // With no shells the dialog is plain and carries the server's deletion copy.
        val plain = effects.single() as ShowDeleteAccountDialog
        assertEquals(false, plain.hasShellBalance)
        assertEquals("注销后账号数据将无法恢复。", plain.copy?.deleteMessage)

        // Gives the user 5 shells on the backend and clicks again: hasShellBalance follows the
        // server's balance at the time of each click, not the first load.
        server.backend.setShells(server.backend.userId("del@example.com")!!, 5)
        vm.handleIntent(ClickItem(delete))
        idleUntil { effects.size == 2 }
        assertEquals(true, (effects[1] as ShowDeleteAccountDialog).hasShellBalance)
    }

    /** From the me tab: the settings drawer's 注销账号, confirmed, deletes the account on the server and leads to the login page. */
    @Test
    fun deletingTheAccountFromTheDrawerRemovesItAndOpensLogin() {
        server.loginByEmail("bye@example.com")
        // The activity is built from an explicit intent and taken through setup, so it is created,
        // started and resumed before the tab is tapped.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
        main.binding.tabMe.performClick()
        idleUntil { "⚙" in screenTexts(main.window.decorView) }
        clickText(main.window.decorView, "⚙")
        // the drawer is a dialog window of its own
        fun drawer() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && "注销账号" in screenTexts(it.window!!.decorView) }
        idleUntil { drawer() != null }
        clickText(drawer()!!.window!!.decorView, "注销账号")
        idleUntil { ShadowDialog.getLatestDialog() is ConfirmDialog }
        // a destructive confirm puts its confirm button on the left
        val confirm = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm_cancel)
        // The button with the cancel id carries the confirm text, which is the left-hand placement
        // the comment above describes.
        assertEquals(main.getString(R.string.setting_delete_account_confirm), confirm.text.toString())
        confirm.performClick()
        // Waits until the backend no longer knows the email, that is, until the account is deleted
        // on the server.
        idleUntil { server.backend.userId("bye@example.com") == null }
        val started = mutableListOf<Intent>()
        // Each poll drains every intent started so far into started, because the login page need
        // not be the first activity started after the confirm.
        idleUntil { started += generateSequence { shadowOf(main).nextStartedActivity }; started.any { it.component?.className == LoginActivity::class.java.name } }
    }
}
