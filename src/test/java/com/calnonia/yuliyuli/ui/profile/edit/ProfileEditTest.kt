package com.calnonia.yuliyuli.ui.profile.edit

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        idleUntil { effects.count { it is UpdateLoadingDialogVisible } >= 2 }
        vm.handleIntent(NicknameChanged("Mia"))
        vm.handleIntent(BirthdayChanged(1999, 12, 31))
        vm.handleIntent(MbtiChanged("enfpx"))
        vm.handleIntent(ProfileEditAction.SaveClick.INSTANCE)
        idleUntil { CloseProfileEdit in effects }

        val info = onIo { server.component.userRepository.get().fetchUserInfo().first() }.getOrThrow().data!!
        assertEquals("Mia", info.nickname)
        assertEquals(listOf(1999, 12, 31), listOf(info.birthYear, info.birthMonth, info.birthDay))
        assertEquals("ENFP", info.mbti)
        assertEquals("旅人", info.worldIdentity)
    }
}
