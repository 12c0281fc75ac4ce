package com.calnonia.yuliyuli.ui.shell

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import repository.RemoteRepository
import mvi.BaseViewModel
import mvi.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ShellRechargeDialogViewModel @Inject constructor(
    val shellRepository: RemoteRepository,
    val billingRepository: BillingRepository,
) : BaseViewModel<ViewState, Any>() {

    /**
     * Sent as orderId during verification. It stays empty unless something assigns it.
     */
    var pendingOrderId: String = ""

    init {
        viewModelScope.launch {
            loadQuickRechargeOptions()
        }
        // Every purchase update is verified and then consumed. Any exception, including one from
        // verification, is swallowed and ends collection, so later updates are ignored.
        billingRepository.purchaseUpdates
            .onEach { purchase -> purchase.processPurchaseSuccess() }
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * The state starts with isLoading true, no purchase in progress and an empty list.
     */
    override fun createInitialState(): ViewState {
        return ShellState(
            null,
            emptyList(),
            isLoading = true,
            isPurchasing = false
        )
    }

    /**
     * 购买成功核验
     */
    suspend fun Purchase.processPurchaseSuccess() {
        val purchaseToken = this.purchaseToken
        // A purchase with no product id is neither verified nor consumed.
        val productId = this.a().firstOrNull() ?: return
        val orderId = pendingOrderId
        val verifyResult = shellRepository.api.verifyPurchase(purchaseToken, productId, orderId)
        // Consumption happens only after the server reports success with data. Otherwise the
        // server message, or a generic one, is shown and the purchase stays unconsumed.
        if (!verifyResult.isSuccess() || verifyResult.data == null) {
            sendEvent(
                ShowToast(
                    verifyResult.message ?: Utils.getFormattedString(StringResources.chat_recharge_verify_failed)
                )
            )
            return
        }
        // On success the dialog is dismissed after the toast. A consume failure reuses the
        // verify-failed text.
        when (billingRepository.consumePurchase(this.purchaseToken)) {
            is XinYuResult.Success -> {
                sendEvent(ShowToast(Utils.getFormattedString(StringResources.chat_recharge_success)))
                sendEvent(DismissEvent)
            }

            is XinYuResult.Failure -> {
                sendEvent(ShowToast(Utils.getFormattedString(StringResources.chat_recharge_verify_failed)))
            }
        }
    }

}
