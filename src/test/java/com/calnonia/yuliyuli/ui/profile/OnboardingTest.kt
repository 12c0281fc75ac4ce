/*
 * Walks a new account through the screens the app opens after login. Each activity is built with
 * Robolectric from the intent the previous one started, so the route between screens is checked as
 * well as each screen. next waits for and consumes that intent; tap waits until a text is on
 * screen and clicks it. Results are read back from the backend's user record or the local user
 * data source. halfwayThroughTheGuide and finishGuide work as a pair: the first leaves a draft
 * answer on the server and logs in again, the second answers the rest and checks both answers
 * reached the draft.
 */
package com.calnonia.yuliyuli.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.ViewIds
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireAnswer
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireAnswerItems
import com.calnonia.yuliyuli.data.bean.ProfileSetReq
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.login.DataConsentNextAction
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.main.IdentityCardClaimed
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.profile.consent.DataConsentActivity
import com.calnonia.yuliyuli.ui.profile.guide.EditNickname
import com.calnonia.yuliyuli.ui.profile.guide.MbtiChanged
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.IdentityCardDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.RecommendCharacterDialog
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A new user's onboarding as the app opens its screens after login: birthday gate, profile guide, data consent. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    /**
     * peekNextStartedActivity does not consume the intent, so once it is non-null the following
     * nextStartedActivity returns that same intent and removes it from the queue.
     */
    private fun next(from: Activity): Intent {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /**
     * The wait comes first because the screen's text arrives after async loads; clicking any
     * earlier would find nothing to click.
     */
    private fun tap(page: Activity, text: String) {
        idleUntil { text in screenTexts(page.window.decorView) }
        clickText(page.window.decorView, text)
    }

    @Test
    fun birthdayGateAndGuideSaveTheProfileAndReachMain() {
        server.loginByEmail("new@example.com")
        // A LoginActivity set up for a logged-in new user starts the birthday gate, and the gate
        // is built from that intent.
        val gate = Robolectric.buildActivity(ProfileBirthdayActivity::class.java, next(Robolectric.buildActivity(LoginActivity::class.java).setup().get())).setup().get()
        tap(gate, "加入")
        val guide = Robolectric.buildActivity(ProfileGuideActivity::class.java, next(gate)).setup().get()
        // Nothing on the guide is tapped until the server's questionnaire has loaded into the
        // state.
        idleUntil { guide.viewModel.uiState.value.questionnaire.isNotEmpty() }
        // The nickname row opens the name editor; its result comes back to the guide.
        guide.viewModel.onIntent(EditNickname)
        val nameEditor = next(guide)
        assertEquals(ProfileNameEditActivity::class.java.name, nameEditor.component!!.className)
        // Delivers the editor's result as if the user had entered "Ann", without running the
        // editor itself.
        shadowOf(guide).receiveResult(nameEditor, Activity.RESULT_OK, Intent().putExtra(ProfileNameEditActivity.EXTRA_RESULT_NICKNAME, "Ann"))
        tap(guide, "女")
        guide.viewModel.onIntent(MbtiChanged("INFP")) // what the MBTI picker hands back
        // The guide's next button is enabled only after nickname, gender and MBTI are all set.
        idleUntil { guide.viewModel.uiState.value.btnEnable }
        // Each row is labelled; the counter gives the server's total, and questions follow the profile.
        idleUntil { screenTexts(guide.window.decorView).containsAll(listOf("2/4", "昵称", "Ann", "头像", "MBTI", "INFP")) }
        tap(guide, "下一步")
        tap(guide, "平静"); tap(guide, "下一步")
        tap(guide, "海边"); tap(guide, "下一步")

        // After the last question the guide starts MainActivity, so the questionnaire took two
        // answers here.
        val mainIntent = next(guide)
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        val user = server.backend.store.users.values.single { it.email == "new@example.com" }
        // The gender option tapped is saved as 2. The birthday is the one the gate held when 加入
        // was tapped with its wheels untouched.
        assertEquals(listOf<Any?>("Ann", 2, 2008, 1, 1, "INFP"), listOf(user.nickname, user.gender, user.birthYear, user.birthMonth, user.birthDay, user.mbti))
        assertTrue(user.profileDone && user.questionnaireDone)
        // main offers the identity card made from that profile
        Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        // Looked up afresh on each poll, since main shows the card asynchronously after setup.
        fun card() = ShadowDialog.getShownDialogs().filterIsInstance<IdentityCardDialog>().firstOrNull { it.isShowing }
        idleUntil { card() != null }
        assertTrue(screenTexts(card()!!.window!!.decorView).containsAll(listOf("Ann", "女", "INFP")))
    }

    @Test
    fun agreeingOnTheConsentPageRecordsItAndGoesOnToTheBirthdayGate() {
        server.loginByEmail("eu@example.com")
        // The local data source is where the consent flag is kept per user, and it is read again
        // at the end.
        val users = server.component.userLocalDataSourceProvider.get()
        // The page shows for an EEA store country, which only Play Billing gives (no store here): the stand-in is asked for "DE",
        // and the user is one whose consent the app has not recorded yet.
        val repo = server.component.userRepository.get()
        val consent = onIo { repo.getDataConsent("DE").first() }.getOrThrow().data!!
        val status = onIo { repo.getProfileGuideStatus().first() }.getOrThrow().data!!
        // Clears this user's cached consent so the app treats it as not yet given.
        onIo { users.setDataConsentDoneForCurrentUser(false) }
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("from_logout", true)).setup().get()
        // The consent page is opened directly with the fetched guide status and consent.
        // GUIDE_STATUS is the next action, which leads on to the birthday gate, as asserted below.
        login.navigateToDataConsent(DataConsentNextAction.GUIDE_STATUS, status, consent)
        val page = Robolectric.buildActivity(DataConsentActivity::class.java, next(login)).setup().get()
        tap(page, "同意")
        assertEquals(ProfileBirthdayActivity::class.java.name, next(page).component!!.className)
        // Agreeing stores the consent flag for the current user locally.
        assertEquals(true, onIo { users.getDataConsentDoneCacheForCurrentUser() })
    }

    @Test
    fun anUnderAgeBirthdayIsRefusedAndLeadsBackToLogin() {
        // The latest date the wheels offer is 31 December, 18 years back: under age on every day but 31 December.
        assumeFalse(LocalDate.now().let { it.monthValue == 12 && it.dayOfMonth == 31 })
        server.loginByEmail("kid@example.com")
        val gate = Robolectric.buildActivity(ProfileBirthdayActivity::class.java, next(Robolectric.buildActivity(LoginActivity::class.java).setup().get())).setup().get()
        idleUntil { "加入" in screenTexts(gate.window.decorView) }
        // Turns the wheels (month, day, year; newest year first) to 31 December of the newest year.
        val wheels = mutableListOf<SemanticsNode>()
        // Walks the semantics tree depth first and keeps every node that can scroll to an index.
        // The tree order is taken as month, day, year.
        fun find(n: SemanticsNode) { if (n.config.contains(SemanticsActions.ScrollToIndex)) wheels += n; n.children.forEach(::find) }
        // The content view's first child holds the Compose root view, which implements
        // ViewRootForTest and so exposes the semantics owner.
        val composeRoot = (gate.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        find(composeRoot.semanticsOwner.rootSemanticsNode)
        // Index 11 is the twelfth month, 30 the 31st day, and 0 the newest year. zip stops at the
        // shorter list, so any extra wheel is left alone.
        listOf(11, 30, 0).zip(wheels).forEach { (index, wheel) -> wheel.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }
        // The wheels' on-screen labels confirm the scroll took before 加入 is tapped.
        idleUntil { screenTexts(gate.window.decorView).containsAll(listOf("12月", "31")) }
        tap(gate, "加入")

        idleUntil { ShadowDialog.getLatestDialog()?.let { "年龄限制" in screenTexts(it.window!!.decorView) } == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Until the notice is confirmed, the gate has started nothing.
        assertNull(shadowOf(gate).peekNextStartedActivity())
        // Confirming the notice sends the user back to login as after a logout, and the stored
        // token is empty.
        dialog.findViewById<View>(ViewIds.btn_simple_notice_confirm).performClick()
        val login = next(gate)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("from_logout", false))
        assertEquals("", server.component.userLocalDataSourceProvider.get().authToken.value)
    }

    /** Profile saved and the first question answered (its draft kept) elsewhere; then this device logs in afresh. */
    private fun halfwayThroughTheGuide(email: String) {
        server.loginByEmail(email)
        val repo = server.component.userRepository.get()
        // Saves the profile on the server through the repository, so nothing of it is left in the
        // app's screens.
        onIo { repo.setProfileGuideProfile(ProfileSetReq("Ann", null, 2, 1995, 5, 6, "INFP")).first() }.getOrThrow()
        // A draft answer for the first question, code "excited", is kept on the server.
        onIo { repo.saveProfileGuideDraft(ProfileQuestionnaireAnswerItems(listOf(ProfileQuestionnaireAnswer("mood", "excited")))).first() }.getOrThrow()
        // Logs out and back in, so the guide's state can come only from what the server returns.
        onIo { server.component.loginRepository.get().logout().first() }.getOrThrow()
        server.loginByEmail(email)
    }

    /** Answers the guide's open question from the draft's next step on, and checks the guide ends in main. */
    private fun finishGuide(guide: ProfileGuideActivity, email: String) {
        // The restored draft already selects the first answer, so 下一步 is enabled at once.
        tap(guide, "下一步")
        tap(guide, "海边"); tap(guide, "下一步")
        assertEquals(MainActivity::class.java.name, next(guide).component!!.className)
        val user = server.backend.store.users.values.single { it.email == email }
        // The draft must hold both the first answer's code and the second's; the second is checked
        // as "sea".
        assertTrue(user.questionnaireDone && "excited" in user.draft.toString() && "sea" in user.draft.toString())
    }

    @Test
    fun aLeftGuideResumesAtItsQuestionWithTheDraftAnswerAndEndsInMain() {
        halfwayThroughTheGuide("back@example.com")
        val guide = Robolectric.buildActivity(ProfileGuideActivity::class.java, next(Robolectric.buildActivity(LoginActivity::class.java).setup().get())).setup().get()
        idleUntil { guide.viewModel.uiState.value.btnEnable }
        // The first question's selection comes back from the server's draft.
        assertEquals("excited", guide.viewModel.uiState.value.selectedQuestionnaireOptionCode)
        finishGuide(guide, "back@example.com")
    }

    @Test
    fun aGuideOpenedFromTheServersStatusEndsInMainToo() {
        halfwayThroughTheGuide("again@example.com")
        // No consent cached for this account (as after an update from a version without that cache): the launcher reads the
        // server's guide status and opens the guide with it, finishing itself.
        onIo { server.component.store.get().remove("data_consent_done_user_id") }
        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The launcher's intent carries the server's guide status as JSON, which the guide is
        // built from.
        val guide = Robolectric.buildActivity(ProfileGuideActivity::class.java, next(launcher).also { assertTrue(it.hasExtra("extra_profile_guide_status_json")) }).setup().get()
        idleUntil { guide.viewModel.uiState.value.btnEnable }
        finishGuide(guide, "again@example.com")
    }

    /** Once the identity card is claimed, main's loading dialog stays up while the recommended character loads, and goes when it comes. */
    @Test
    fun theLoadingDialogStaysUpUntilTheRecommendedCharacterComes() {
        // logIn is used rather than loginByEmail, and main is started directly without the
        // onboarding screens.
        server.logIn("loading@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        main.mainViewModel.value.handleIntent(IdentityCardClaimed)
        // One main-looper task at a time until the dialog shows, then what its show queued (the clock stays put). Only the
        // loading's end, which lets go of main's loadingDialog, may close it: the recommendation can come that early.
        val looper = shadowOf(Looper.getMainLooper())
        // A 30-second wall-clock limit. While the looper is idle, a short sleep lets background
        // work post its next task.
        val end = System.currentTimeMillis() + 30_000
        while (main.loadingDialog?.isShowing != true) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        val dialog = main.loadingDialog!!
        // After the dialog shows, the queued tasks run one at a time. After each one the dialog
        // must still be showing, unless main has already dropped its loadingDialog.
        while (!looper.isIdle) {
            looper.runOneTask()
            assertTrue(dialog.isShowing || main.loadingDialog == null)
        }
        idleUntil { (ShadowDialog.getLatestDialog() as? RecommendCharacterDialog)?.isShowing == true }
        // The dialog must close within 2 seconds once the recommendation is showing.
        idleUntil(2_000) { !dialog.isShowing }
    }
}
