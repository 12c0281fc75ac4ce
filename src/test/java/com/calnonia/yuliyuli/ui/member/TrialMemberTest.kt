package com.calnonia.yuliyuli.ui.member

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trial membership page's view model, initialised with the recommended character as TrialMemberActivity does
 * from the extras MainActivity's TrialMemberLauncher packs. (The page itself: its claim button's loading animation
 * keeps Robolectric's frame loop from ending, see the report.)
 */
@RunWith(RobolectricTestRunner::class)
class TrialMemberTest {
    @get:Rule val server = StandInBackend()

    private fun memberStatus() = onIo { server.component.memberRepository.get().getMemberStatus().first().getOrThrow().data!!.status }

    private fun openTrial(): Pair<TrialMemberViewModel, List<MemberBaseAction>> {
        val vm = server.viewModels().memberViewModelProvider.get() as TrialMemberViewModel
        val effects = vm.recordEffects()
        vm.onIntent(TrialIntent.Initialize(1001, "林澜", "守着灯塔等归船", ""))
        idleUntil { effects.isNotEmpty() }
        return vm to effects
    }

    @Test
    fun claimingTheTrialMakesAMember() {
        val uid = server.logIn("trial@example.com")
        server.backend.enableTrial(uid)
        val (vm, effects) = openTrial()
        assertEquals(TrialPageShown, effects[0])
        assertEquals(0, memberStatus())

        vm.onIntent(ClaimTrial.INSTANCE)
        idleUntil { effects.any { it is NavigateToNextStep } }
        assertEquals(1, memberStatus())
    }

    /** Without a trial on offer, and once the trial is used up (expired), the page hands over to the subscribe page. */
    @Test
    fun noTrialTwiceOrUnoffered() {
        val uid = server.logIn("trial2@example.com")
        assertEquals(NavigateToMemberPage, openTrial().second[0])

        server.backend.enableTrial(uid)
        val (vm, effects) = openTrial()
        vm.onIntent(ClaimTrial.INSTANCE)
        idleUntil { effects.any { it is NavigateToNextStep } }

        server.backend.setMember(uid, -1)
        assertEquals(NavigateToMemberPage, openTrial().second[0])
        assertEquals(2, memberStatus())
    }
}
