/*
 * Checks profile editing two ways, both verified on the server. One drives ProfileEditViewModel
 * with intents and waits for CloseProfileEdit. The other uses the activity: the name comes back
 * from the name editor as a result, and the save button is clicked. In both, edits are made only
 * after the initial fetch has filled the form, so loaded values cannot overwrite them.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import android.app.Activity
import android.content.Intent
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Editing name, birthday and MBTI on the profile screen reaches the server and comes back as the user's info. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    @Test
    fun editedNameBirthdayAndMbtiAreSavedForTheUser() {
        server.loginByEmail("edit@example.com")
        val vm = server.viewModels().profileEditViewModelProvider.get() as ProfileEditViewModel
        val effects = vm.recordEffects()
        // Two loading-dialog effects, shown and then hidden around the initial fetch, mean the
        // form is filled before the edits below.
        idleUntil { effects.count { it is UpdateLoadingDialogVisible } >= 2 }
        vm.handleIntent(NicknameChanged("Mia"))
        vm.handleIntent(BirthdayChanged(1999, 12, 31))
        // "enfpx" comes back from the server as "ENFP", so the saved value is upper-cased and cut
        // to four letters along the way.
        vm.handleIntent(MbtiChanged("enfpx"))
        vm.handleIntent(ProfileEditAction.SaveClick.INSTANCE)
        idleUntil { CloseProfileEdit in effects }

        // Reads the user's info back from the server rather than from the view model's state.
        val info = onIo { server.component.userRepository.get().fetchUserInfo().first() }.getOrThrow().data!!
        assertEquals("Mia", info.nickname)
        assertEquals(listOf(1999, 12, 31), listOf(info.birthYear, info.birthMonth, info.birthDay))
        assertEquals("ENFP", info.mbti)
        // worldIdentity comes with the info from the server; it is not one of the edited fields.
        assertEquals("旅人", info.worldIdentity)
    }

    @Test
    fun saveButtonIsEnabledOnceTheFormIsLoadedAndSavesTheNewName() {
        server.loginByEmail("button@example.com")
        val page = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        // The form is loaded when the fetch's loading dialog has closed.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false && page.viewModel.currentState.btnEnable }
        // The name row opens the name editor; its result comes back to the form.
        page.viewModel.handleIntent(ProfileEditAction.MemberSuccess.INSTANCE)
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra(ProfileNameEditActivity.EXTRA_RESULT_NICKNAME, "Leo"))
        idleUntil { page.viewModel.currentState.nickname == "Leo" }
        clickText(page.window.decorView, "保存")
        // The page finishes once the save succeeds; only then is the stored nickname checked.
        idleUntil { page.isFinishing }
        assertEquals("Leo", server.backend.store.users.values.single { it.email == "button@example.com" }.nickname)
    }
}
