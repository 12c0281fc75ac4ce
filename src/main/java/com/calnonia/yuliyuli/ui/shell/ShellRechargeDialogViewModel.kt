package com.calnonia.yuliyuli.ui.shell

import androidx.lifecycle.viewModelScope
import app.util.Utils.getFormattedString
import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.core.billing.IdlePurchase
import com.calnonia.yuliyuli.core.billing.PendingPurchase
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

sealed class RechargeUiEvent {
    data class ShowToast(val message: String) : RechargeUiEvent()
    object DismissDialog : RechargeUiEvent()
}

/**
 * Loads recharge options from the server, prices them through billing, and reports purchase
 * results as toasts.
 */
class ShellRechargeDialogViewModel(
    private val shellRepository: ShellRepository,
    private val billingRepository: BillingRepository
) : BaseViewModel<ChatUiState, RechargeUiEvent>() {

    private var pendingOrderId: String? = null

    init {
        // Collection starts at construction and runs in viewModelScope, so updates are observed
        // until the ViewModel is cleared.
        collectPurchaseUpdates()
    }

    private fun collectPurchaseUpdates() {
        billingRepository.purchaseUpdates
            .onEach { result ->
                when (result) {
                    is SuccessPurchase -> {
                        // Each purchase gets its own coroutine, so several purchases in one update
                        // are processed concurrently.
                        result.purchases.forEach { purchase ->
                            viewModelScope.launch {
                                processPurchaseSuccess(purchase)
                            }
                        }
                    }
                    is PendingPurchase -> {
                        sendEvent(RechargeUiEvent.ShowToast(getFormattedString(StringResources.chat_recharge_pending)))
                    }
                    is IdlePurchase -> {
                        sendEvent(RechargeUiEvent.ShowToast(getFormattedString(StringResources.chat_recharge_canceled)))
                    }
                    is BillingError -> {
                        sendEvent(RechargeUiEvent.ShowToast(getFormattedString(StringResources.chat_recharge_failed)))
                    }
                }
            }
            // Errors from the purchase stream are ignored.
            .catch { }
            .launchIn(viewModelScope)
    }

    private suspend fun processPurchaseSuccess(purchase: Purchase) {
        setState { copy(isLoading = true) }
        setState { copy(isLoading = false) }
    }

    fun loadQuickRechargeOptions() {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val productsResponse = shellRepository.fetchProducts()
            if (productsResponse.isSuccess() && productsResponse.data != null) {
                // Drops blank ids and non-positive amounts, then orders largest first, e.g.
                // amounts 100, 500, 50 become 500, 100, 50.
                val options = productsResponse.data.items
                    .filter { it.productId.isNotBlank() && it.shellAmount > 0 }
                    .sortedByDescending { it.shellAmount }

                // No usable option after filtering is handled like a failed load: clear loading,
                // toast, close the dialog.
                if (options.isEmpty()) {
                    setState { copy(isLoading = false) }
                    sendEvent(RechargeUiEvent.ShowToast(getFormattedString(StringResources.chat_recharge_load_failed)))
                    sendEvent(RechargeUiEvent.DismissDialog)
                    return@launch
                }

                val productIds = options.map { it.productId }
                // Product details are resolved against the billing client's connection state.
                billingRepository.connectionState.collect {
                    val productDetailsResponse = billingRepository.getProductDetailsResultList(productIds)
                    val updated = options.map { option ->
                        val detail = productDetailsResponse.uiList.find { it.productId == option.productId }
                        ShellRechargeOption(
                            title = StringResources.NumberOfListen(option.shellAmount),
                            priceText = detail?.localizedPrice ?: option.priceText,
                            amount = option.shellAmount,
                            isHot = option.hotFlag,
                            productId = option.productId,
                            productDetails = detail?.productDetails
                        )
                    }
                    setState {
                        copy(
                            isLoading = false,
                            shellRechargeTipInfo = currentState.shellRechargeTipInfo?.copy(
                                shellList = updated
                            )
                        )
                    }
                }
            } else {
                setState { copy(isLoading = false) }
                // The server's message is preferred; the localized text is used only when it is
                // null.
                sendEvent(RechargeUiEvent.ShowToast(productsResponse.message ?: getFormattedString(StringResources.chat_recharge_load_failed)))
                sendEvent(RechargeUiEvent.DismissDialog)
            }
        }
    }

    fun performRecharge(option: ShellRechargeOption) {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val orderResponse = shellRepository.createOrder(option.productId)
            if (orderResponse.isSuccess() && orderResponse.data != null) {
                pendingOrderId = orderResponse.data.rechargeOrderNo
                billingRepository.connectionState.collect { }
            } else {
                setState { copy(isLoading = false) }
                sendEvent(RechargeUiEvent.ShowToast(
                    orderResponse.message ?: getFormattedString(StringResources.chat_recharge_order_failed)
                ))
            }
        }
    }

}
