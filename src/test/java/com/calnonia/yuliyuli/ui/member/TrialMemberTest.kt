/*
 * Tests the trial-membership flow against the backend rule. openTrial builds TrialMemberViewModel,
 * initialises it with a character and returns its recorded effects. The first effect tells whether
 * the trial page shows or the subscribe page takes over. memberStatus reads the server's status
 * through the member repository after each step. The middle test drives the real screens from
 * MainActivity's recommend dialog through TrialMemberActivity and back with its result.
 */
package com.calnonia.yuliyuli.ui.member

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.main.IdentityCardClaimed
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.session.SessionFragment
import com.calnonia.yuliyuli.ui.widgets.dialog.RecommendCharacterDialog
import com.calnonia.yuliyuli.viewModels
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * The trial membership page's view model, initialised with the recommended character as TrialMemberActivity does
 * from the extras MainActivity's TrialMemberLauncher packs; and the page itself, opened from MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class TrialMemberTest {
    @get:Rule val server = StandInBackend()

    /**
     * Blocks for the first emission of the member status and unwraps it; a failed request or null
     * data fails the test.
     */
    private fun memberStatus() = onIo { server.component.memberRepository.get().getMemberStatus().first().getOrThrow().data!!.status }

    private fun openTrial(): Pair<TrialMemberViewModel, List<MemberBaseAction>> {
        val vm = server.viewModels().memberViewModelProvider.get() as TrialMemberViewModel
        val effects = vm.recordEffects()
        vm.onIntent(TrialIntent.Initialize(1001, "林澜", "守着灯塔等归船", ""))
        // The first effect comes from Initialize, so waiting for any effect means the page has
        // made its decision.
        idleUntil { effects.isNotEmpty() }
        return vm to effects
    }

    @Test
    fun claimingTheTrialMakesAMember() {
        val uid = server.logIn("trial@example.com")
        server.backend.enableTrial(uid)
        val (vm, effects) = openTrial()
        assertEquals(TrialPageShown, effects[0])
        // A trial on offer does not yet make a member: the status stays 0 until the claim.
        assertEquals(0, memberStatus())

        vm.onIntent(ClaimTrial.INSTANCE)
        idleUntil { effects.any { it is NavigateToNextStep } }
        assertEquals(1, memberStatus())
    }

    /** From MainActivity's recommended-character dialog (a non-member): the claim finishes the page and MainActivity takes its result. */
    @Test
    fun claimFromMainsRecommendDialogReturnsToMain() {
        server.backend.enableTrial(server.logIn("trial3@example.com"))
        // Animations off (as on a test device): the claim button's spinner would otherwise keep Robolectric's frame loop going.
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
        // Sending IdentityCardClaimed directly is what brings up the recommended-character dialog
        // awaited below.
        main.mainViewModel.value.handleIntent(IdentityCardClaimed)
        idleUntil { (ShadowDialog.getLatestDialog() as? RecommendCharacterDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_start_conversation).performClick()
        var started: ShadowActivity.IntentForResult? = null
        // The assignment inside the condition keeps the intent for result, which is needed later
        // to deliver the result back to main.
        idleUntil { started = shadowOf(main).nextStartedActivityForResult; started != null }
        val trial = Robolectric.buildActivity(TrialMemberActivity::class.java, started!!.intent).setup().get()
        idleUntil { "免费领取3天会员" in screenTexts(trial.window.decorView) }
        clickText(trial.window.decorView, "免费领取3天会员")
        idleUntil { trial.isFinishing }
        // The finished trial page returns a conversation count of 100 in its result.
        assertEquals(100, shadowOf(trial).resultIntent.getIntExtra("extra_member_conversation_count", 0))
        // The two built activities are not linked, so the trial's result code and intent are
        // handed to main by hand.
        shadowOf(main).receiveResult(started!!.intent, shadowOf(trial).resultCode, shadowOf(trial).resultIntent)
        // Main has taken the result once its recommend-dialog flag is set and the message tab
        // shows.
        idleUntil { main.recommendDialogState.value && main.supportFragmentManager.fragments.single { it.isVisible } is SessionFragment }
    }

    /** Without a trial on offer, and once the trial is used up (expired), the page hands over to the subscribe page. */
    @Test
    fun noTrialTwiceOrUnoffered() {
        val uid = server.logIn("trial2@example.com")
        // Without enableTrial, the very first effect hands over to the subscribe page.
        assertEquals(NavigateToMemberPage, openTrial().second[0])

        server.backend.enableTrial(uid)
        val (vm, effects) = openTrial()
        vm.onIntent(ClaimTrial.INSTANCE)
        idleUntil { effects.any { it is NavigateToNextStep } }

        // setMember with -1 days left makes the membership expired. The status read afterwards is
        // 2, and the trial is not offered again.
        server.backend.setMember(uid, -1)
        assertEquals(NavigateToMemberPage, openTrial().second[0])
        assertEquals(2, memberStatus())
    }
}
