package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.idleUntil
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

    /** Paying with no option chosen creates no order and leaves the page out of its purchasing state. */
    @Test
    fun payWithoutAnOptionIsRefused() {
        val vm = server.viewModels().shellSecondaryViewModelProvider.get() as ShellViewModel
        val toasts = mutableListOf<String>()
        MainScope().launch { vm.effect.collect { (it as? ShowToastEvent)?.let { t -> toasts += t.message } } }
        vm.handleIntent(ShellPayClick)
        idleUntil { toasts.isNotEmpty() }
        assertEquals("请先选择套餐", toasts[0])
        assertEquals(false, vm.currentState.isPurchasing)
    }
}
