/*
 * Drives MembershipOnboardingViewModel by emitting billing events straight into the billing
 * manager's purchaseEvents, with no Play purchase flow, and records the view model's effects. A
 * purchase makes a member only if the backend recorded its token as sold. Billing errors end in a
 * toast and leave purchaseInProgress false.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembershipPurchaseTest {
    @get:Rule val server = StandInBackend()

    /**
     * Reads the server's current member status for the logged-in user and throws if the request
     * fails or the data is null.
     */
    private fun memberStatus() = runBlocking { server.component.memberRepository.get().getMemberStatus().first().getOrThrow().data!!.status }

    /**
     * Builds a Play Purchase from JSON that holds only the token, the product, purchased state 1
     * and acknowledged set.
     */
    private fun purchase(token: String, product: String) =
        Purchase("""{"purchaseToken":"$token","productId":"$product","purchaseState":1,"acknowledged":true}""", "sig")

    /** The onboarding screen's purchase callback: the server verifies, only a sold purchase makes a member. */
    @Test
    fun onlyASoldSubscriptionMakesAMember() {
        server.logIn()
        assertEquals(0, memberStatus())
        val vm = server.viewModels().onboardingViewModelProvider.get() as MembershipOnboardingViewModel
        val effects = mutableListOf<OnboardingBase>()
        MainScope().launch { vm.effect.collect { effects += it } }
        val billing = server.component.billingManager.get()

        // A token the backend never recorded as sold is refused: the result is a toast and the
        // status stays 0.
        billing.purchaseEvents.tryEmit(SuccessPurchase(arrayListOf(purchase("not-sold", "member_month"))))
        idleUntil { effects.isNotEmpty() }
        assertTrue(effects[0] is ShowToast)
        assertEquals(0, memberStatus())

        // recordSale makes the backend accept this token, so the same path now ends by leaving
        // onboarding for the message tab with status 1.
        server.backend.recordSale("sold-1", "member_month")
        billing.purchaseEvents.tryEmit(SuccessPurchase(arrayListOf(purchase("sold-1", "member_month"))))
        idleUntil { effects.size > 1 }
        assertTrue(effects[1] is RemoveOnboardingAndSwitchToMessageTab)
        assertEquals(1, memberStatus())
    }

    /** A Play billing error ends the purchase with its message, or the generic one when Play gives none. */
    @Test
    fun billingErrorEndsThePurchaseWithAToast() {
        val vm = server.viewModels().onboardingViewModelProvider.get() as MembershipOnboardingViewModel
        val effects = mutableListOf<OnboardingBase>()
        MainScope().launch { vm.effect.collect { effects += it } }
        val billing = server.component.billingManager.get()
        billing.purchaseEvents.tryEmit(BillingError(7, "already owned"))
        idleUntil { effects.size == 1 }
        // When Play gives an empty message, the app's generic failure text is shown instead.
        billing.purchaseEvents.tryEmit(BillingError(6, ""))
        idleUntil { effects.size == 2 }
        assertEquals(listOf(ShowToast("already owned"), ShowToast("请求失败")), effects)
        assertEquals(false, vm.currentState.purchaseInProgress)
    }
}
