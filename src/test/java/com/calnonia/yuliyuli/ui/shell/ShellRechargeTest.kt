/*
 * Drives the shell wallet's two recharge view models under Robolectric against StandInBackend,
 * checking their toast effects and state. Each test gets a view model from the app's component and
 * starts collecting its effect flow on MainScope before it acts. It then sends intents and uses
 * idleUntil to wait for a toast or a state change before asserting. Credited shells are read back
 * from the backend's wallet endpoint rather than from the view model.
 */
package com.calnonia.yuliyuli.ui.shell

import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import com.calnonia.yuliyuli.idleUntil
import kotlinx.coroutines.runBlocking
import com.calnonia.yuliyuli.logIn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShellRechargeTest {
    @get:Rule val server = StandInBackend()

    /**
     * Builds a billing success event whose one Purchase carries the given token, product shell_60
     * and purchaseState 1 in its JSON; the token is the only part that differs between calls.
     */
    private fun sale(token: String) = SuccessPurchase(arrayListOf(Purchase("""{"purchaseToken":"$token","productId":"shell_60","purchaseState":1}""", "sig")))

    /** The shell page shows the wallet balance; a recharge is credited only for a purchase the billing stand-in sold, once. */
    @Test
    fun balanceShowsAndOnlyASoldRechargeIsCredited() {
        val uid = server.logIn()
        server.backend.setShells(uid, 120)
        val vm = server.viewModels().shellSecondaryViewModelProvider.get() as ShellViewModel
        val toasts = mutableListOf<String>()
        // Collection starts before any intent, so toasts sent later are recorded. Only
        // ShowToastEvent messages are kept.
        MainScope().launch { vm.effect.collect { (it as? ShowToastEvent)?.let { t -> toasts += t.message } } }
        // Waiting for the 120 set just above shows the page has loaded the wallet before the test
        // acts.
        idleUntil { vm.currentState.totalShells == 120.0 }
        // A lambda, so each call queries the wallet endpoint again; totalBalance is compared as a
        // string.
        val balance = { runBlocking { server.component.remoteConfig.get().remoteDataSource.getWalletBalance(uid.toString()).data!!.totalBalance } }

        // Play's product list can't answer under Robolectric: the one option it would list stands in.
        vm.updateState { copy(rechargeOptions = listOf(RechargeOption("shell_60", 60, "0.99")), selectedOptionId = "shell_60") }
        // The test waits for the toast mentioning Google Play before it feeds purchase results to
        // the billing manager.
        vm.handleIntent(ShellPayClick)
        idleUntil { toasts.any { it.contains("Google Play") } }

        val billing = server.component.billingManager.get()
        // This token was never recorded as sold, so the failure toast must appear and the balance
        // must stay at 120.
        billing.purchaseEvents.tryEmit(sale("not-sold"))
        idleUntil { toasts.any { it == "购买校验失败" } }
        assertEquals("120", balance())

        // The sale is recorded before the event is emitted, so verification accepts it. The credit
        // brings 120 to 180.
        server.backend.recordSale("sold-1", "shell_60")
        billing.purchaseEvents.tryEmit(sale("sold-1"))
        idleUntil { toasts.any { it.startsWith("购买成功") } }
        assertEquals("180", balance())
    }

    /** The quick recharge sheet: 立即充值 leaves its spinner once the purchase is refused (no Play store here). */
    @Test
    fun quickRechargeButtonStopsSpinningWhenThePurchaseIsRefused() {
        server.logIn()
        // The provider named shellViewModelProvider yields the dialog's view model, while
        // shellSecondaryViewModelProvider yields the page's.
        val vm = server.viewModels().shellViewModelProvider.get() as ShellRechargeDialogViewModel
        val toasts = mutableListOf<String>()
        MainScope().launch { vm.effect.collect { (it as? ShowToast)?.let { t -> toasts += t.message } } }
        // Waits until items are loaded and loading has cleared, so items[0] exists and the confirm
        // is not sent mid-load.
        idleUntil { vm.currentState.items.isNotEmpty() && !vm.currentState.isLoading }
        vm.handleIntent(ShellIntent.OnSelectRechargeOption(vm.currentState.items[0]))
        vm.handleIntent(ShellIntent.ConfirmRecharge.INSTANCE)
        idleUntil { toasts.isNotEmpty() }
        // Any toast means the refusal came back, and isLoading must already be false by then.
        assertEquals(false, vm.currentState.isLoading)
    }

    /** Paying with no option chosen creates no order and leaves the page out of its purchasing state. */
    @Test
    fun payWithoutAnOptionIsRefused() {
        // There is no login and no option is selected; the first toast must be the
        // select-an-option message, and isPurchasing must stay false.
        val vm = server.viewModels().shellSecondaryViewModelProvider.get() as ShellViewModel
        val toasts = mutableListOf<String>()
        MainScope().launch { vm.effect.collect { (it as? ShowToastEvent)?.let { t -> toasts += t.message } } }
        vm.handleIntent(ShellPayClick)
        idleUntil { toasts.isNotEmpty() }
        assertEquals("请先选择套餐", toasts[0])
        assertEquals(false, vm.currentState.isPurchasing)
    }
}
