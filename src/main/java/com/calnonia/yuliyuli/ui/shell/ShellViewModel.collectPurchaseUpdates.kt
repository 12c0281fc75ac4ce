package com.calnonia.yuliyuli.ui.shell

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.core.billing.IdlePurchase
import com.calnonia.yuliyuli.core.billing.PendingPurchase
import com.calnonia.yuliyuli.core.billing.PurchaseState
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import kotlinx.coroutines.launch

private suspend fun ShellViewModel.collectPurchaseUpdates(purchaseState: PurchaseState) {
    // Each purchase runs in its own viewModelScope coroutine, so one slow purchase doesn't hold up
    // the others. Idle is shown to the user as a cancellation.
    when (purchaseState) {
        is SuccessPurchase -> purchaseState.purchases.forEach { purchase ->
            viewModelScope.launch { processPurchaseSuccess(purchase) }
        }
        is PendingPurchase -> sendEvent(ShowToastEvent("支付处理中，完成后将自动到账"))
        is IdlePurchase -> sendEvent(ShowToastEvent("已取消购买"))
        is BillingError -> sendEvent(ShowToastEvent("购买失败：${purchaseState.debugMessage}"))
    }
}
