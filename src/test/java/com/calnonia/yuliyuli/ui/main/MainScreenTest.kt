/*
 * Drives MainActivity after the server rule has logged a user in: what each tab shows, the chosen
 * tab surviving a recreate, and the invite-code sheet a new user is shown at start. Each of these
 * UI tests clears the app store first, builds the activity through Robolectric's setup and waits
 * with idleUntil, because fragments and data load asynchronously. The shown tab is found as the
 * single visible fragment in the activity's fragment manager. The last test leaves the activity
 * aside and checks which file FileLogTree writes to among a day's files.
 */
package com.calnonia.yuliyuli.ui.main

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.core.util.log.FileLogTree
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.city.tab.CityFragment
import com.calnonia.yuliyuli.ui.mine.MineFragment
import com.calnonia.yuliyuli.ui.session.SessionFragment
import com.calnonia.yuliyuli.ui.widgets.dialog.InviteCodeBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile

/** After the app's own email-code login, MainActivity comes up with its three tabs showing the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val server = StandInBackend()

    @Test
    fun mainScreenShowsTabsAfterLogin() {
        server.clearAppStore()
        val uid = server.logIn("main@example.com")
        // as LoginActivity.navigateToMain starts it
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get()
        // single throws unless exactly one fragment is visible.
        fun shown() = main.supportFragmentManager.fragments.single { it.isVisible }
        fun texts() = screenTexts(main.window.decorView)
        // The long timeout covers the city tab's network load, which has to finish before the
        // planet and region names appear.
        idleUntil(30_000) { shown() is CityFragment && texts().containsAll(listOf("蔚蓝星", "港湾区")) }

        main.binding.tabMessage.performClick()
        idleUntil(30_000) { shown() is SessionFragment && "消息" in texts() }

        main.binding.tabMe.performClick()
        // The Me tab must show the id returned by logIn.
        idleUntil(30_000) { shown() is MineFragment && "UID $uid" in texts() }
    }

    /** A screen rebuilt (e.g. on rotation) keeps the tab the user chose; the launch intent's tab is not applied again. */
    @Test
    fun recreatedMainKeepsTheTabChosenOverTheLaunchTab() {
        server.clearAppStore()
        server.logIn("recreate@example.com")
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("extra_target_tab", "MESSAGE")).setup()
        fun shown() = controller.get().supportFragmentManager.fragments.single { it.isVisible }
        idleUntil(30_000) { shown() is SessionFragment }

        controller.get().binding.tabMe.performClick()
        idleUntil(30_000) { shown() is MineFragment }
        // recreate rebuilds the activity with its saved state and the same launch intent, so
        // ending on the message tab would mean the MESSAGE extra was applied a second time.
        controller.recreate()
        // Waits for exactly one visible fragment before asserting which one it is.
        idleUntil(30_000) { controller.get().supportFragmentManager.fragments.count { it.isVisible } == 1 }
        assertTrue(shown() is MineFragment)
    }

    @Test
    fun inviteCodeSheetAsksANewUserAtStartAndBindsAGoodCode() {
        server.clearAppStore()
        // Registers a code the backend will accept before the user logs in.
        server.backend.addInviteCode("WELCOME1", "邀请成功")
        server.logIn("invited@example.com", inviteAsked = false)
        Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup()
        // The latest dialog may be missing or of another type early on; the as? cast lets the wait
        // simply try again.
        idleUntil { (ShadowDialog.getLatestDialog() as? InviteCodeBottomSheetDialog)?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog() as InviteCodeBottomSheetDialog
        sheet.etInviteCode.setText("WELCOME1")
        sheet.btnConfirm.performClick()
        idleUntil { !sheet.isShowing }
        // The backend stores the used code on the user's record; single fails if that user is
        // missing or present twice.
        assertEquals("WELCOME1", server.backend.store.users.values.single { it.email == "invited@example.com" }.inviteCodeUsed)
    }

    @Test
    fun inviteCodeSheetShowsItsWordsAndSaysWhenACodeIsRefused() {
        server.clearAppStore()
        server.logIn("refused@example.com", inviteAsked = false)
        Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup()
        idleUntil { (ShadowDialog.getLatestDialog() as? InviteCodeBottomSheetDialog)?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog() as InviteCodeBottomSheetDialog
        assertEquals("请输入邀请码", sheet.etInviteCode.hint?.toString())
        // Before any input only the button has text; the hint is checked on its own above and is
        // not among the screen texts.
        assertEquals(listOf("确定"), screenTexts(sheet.window!!.decorView))
        sheet.etInviteCode.setText("NOSUCH1")
        sheet.btnConfirm.performClick()
        idleUntil { sheet.tvErrorHint.isShown }
        // After the code is refused, the typed code, the error line and the button show in that
        // order, and the sheet stays open.
        assertEquals(listOf("NOSUCH1", "邀请码无效", "确定"), screenTexts(sheet.window!!.decorView))
        assertTrue(sheet.isShowing)
    }

    /** The app's file log goes on in today's newest file while older ones of the day are full; it opens no new file per entry. */
    @Test
    fun fileLogGoesOnInTodaysNewestFileBesideFullOnes() {
        val time = NtpTimeManager()
        val tree = FileLogTree(ApplicationProvider.getApplicationContext(), time)
        // Empties the log directory, so the only files are the six written below.
        val dir = tree.logDirectory.value.apply { listFiles()?.forEach { it.delete() } }
        // Names carry today's date as formatted by the NTP time manager, so the tree treats the
        // files as today's.
        val day = "xinyu_log_" + time.formatTime("yyyy-MM-dd")
        // the newest is made between full ones, so neither the making order nor its reverse lists it first
        val full = (1..5).map { File(dir, "${day}_170000000000$it.log") }
        val newest = File(dir, "${day}_1700000000009.log")
        (full.take(3) + newest + full.drop(3)).forEach { RandomAccessFile(it, "rw").use { f -> f.setLength(if (it == newest) 10 else tree.maxLogSize + 1) } }

        // The tree must choose the one file with room, neither the first nor the last one made.
        assertEquals(newest, tree.getLatestLogFile())
        // Still six files, so finding the file did not create a new one.
        assertEquals(6, dir.listFiles()!!.size)
    }
}
