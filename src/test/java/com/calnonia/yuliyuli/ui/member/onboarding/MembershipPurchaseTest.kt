package com.calnonia.yuliyuli.ui.member.onboarding

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.idleUntil
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembershipPurchaseTest {
    @get:Rule val server = StandInBackend()

    /** A Play billing error ends the purchase with its message, or the generic one when Play gives none. */
    @Test
    fun billingErrorEndsThePurchaseWithAToast() {
        val vm = server.viewModels().onboardingViewModelProvider.get() as MembershipOnboardingViewModel
        val effects = mutableListOf<OnboardingBase>()
        MainScope().launch { vm.effect.collect { effects += it } }
        val billing = server.component.billingManager.get()
        billing.purchaseEvents.tryEmit(BillingError(7, "already owned"))
        idleUntil { effects.size == 1 }
        billing.purchaseEvents.tryEmit(BillingError(6, ""))
        idleUntil { effects.size == 2 }
        assertEquals(listOf(ShowToast("already owned"), ShowToast("请求失败")), effects)
        assertEquals(false, vm.currentState.purchaseInProgress)
    }
}
