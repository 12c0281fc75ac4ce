/*
 * Drives a recharge dialog: it loads purchasable shell packs from the remote repository, fills in
 * store prices from the billing client, and stores the options in ShellState. When the user
 * selects a pack and confirms, it creates a server-side pending order and then passes billing
 * connection results to ShellPurchaseCollector. Purchase updates are collected from the moment the
 * view model is created. Each successful purchase is checked with the server and then consumed,
 * and the outcome is reported through RechargeUiEvent toasts and a dismiss. The order number
 * stored in pendingOrderId links the order created here to the later verification call, so it must
 * be set before the purchase result arrives.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.lifecycle.viewModelScope
import app.util.Utils
import app.util.Utils.getFormattedString
import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.billing.IdlePurchase
import com.calnonia.yuliyuli.core.billing.PendingPurchase
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import com.calnonia.yuliyuli.core.repository.XinYuResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.calnonia.yuliyuli.core.billing.BillingConnectionState.ConnectionSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.ViewState
import repository.RemoteRepository

/**
 * One-shot events the dialog reacts to: a message to show, or a request to close itself.
 */
sealed class RechargeUiEvent {
    data class ShowToast(val message: String) : RechargeUiEvent()
    object DismissDialog : RechargeUiEvent()
}

@HiltViewModel
class ShellRechargeDialogViewModel @Inject constructor(
    val shellRepository: RemoteRepository,
    val billingRepository: BillingRepository,
) : BaseViewModel<ShellState, Any>() {

    /**
     * Empty until createPendingOrder succeeds, and overwritten by each later recharge.
     * Verification reads it when a purchase update arrives, so a purchase is checked against the
     * most recently created order.
     */
    var pendingOrderId: String = ""

    init {
        // loadQuickRechargeOptions starts its own coroutine, so the loading work does not run
        // inline in this outer launch.
        viewModelScope.launch {
            loadQuickRechargeOptions()
        }
        // Purchase collection starts immediately, so results are handled even when no recharge was
        // started in this instance.
        collectPurchaseUpdates()
    }

    /** Reducers handed over as function objects (ShellActionCallback). */
    fun updateState(reducer: (Any) -> Any?) = super.setState { reducer(it) as ShellState }

    override fun createInitialState(): ShellState {
        // Starts in the loading state, so the dialog shows progress until the product list
        // resolves.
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
        // A purchase with no product id returns without a message, and it is neither verified nor
        // consumed.
        val productId = this.products.firstOrNull() ?: return
        val orderId = pendingOrderId
        val verifyResult = shellRepository.remoteDataSource.verifyPurchase(purchaseToken, productId, orderId)
        // A failed or empty verification shows the server's message, or a fallback if there is
        // none. The purchase is left unconsumed.
        if (!verifyResult.isSuccess() || verifyResult.data == null) {
            sendEvent(
                ShowToast(
                    verifyResult.message ?: Utils.getFormattedString(StringResources.chat_recharge_verify_failed)
                )
            )
            return
        }
        // Consumption happens only after the server accepts the purchase. Only a successful
        // consume closes the dialog; a failed one leaves it open with an error message.
        when (billingRepository.consumePurchase(this.purchaseToken)) {
            is XinYuResult.Success -> {
                sendEvent(ShowToast(Utils.getFormattedString(StringResources.chat_recharge_success)))
                sendEvent(RechargeUiEvent.DismissDialog)
            }

            is XinYuResult.Failure -> {
                sendEvent(ShowToast(Utils.getFormattedString(StringResources.chat_recharge_verify_failed)))
            }
        }
    }

    private fun collectPurchaseUpdates() {
        billingRepository.purchaseUpdates
            .onEach { result ->
                when (result) {
                    is SuccessPurchase -> {
                        // Each purchase gets its own coroutine, so several verifications can run
                        // at once, and all of them read the same pendingOrderId.
                        result.purchases.forEach { purchase ->
                            viewModelScope.launch {
                                (purchase as Purchase).processPurchaseSuccess()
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

    fun loadQuickRechargeOptions() {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val productsResponse = shellRepository.remoteDataSource.getProducts()
            if (productsResponse.isSuccess() && productsResponse.data != null) {
                // Drops entries with a blank id or a non-positive amount, then puts the largest
                // first. For example, amounts 100, 0 and 500 become 500, 100.
                val options = productsResponse.data.items
                    .filter { it.productId.isNotBlank() && it.shellAmount > 0 }
                    .sortedByDescending { it.shellAmount }

                // When no usable option remains, this is treated like a load failure and the
                // billing connection is never started.
                if (options.isEmpty()) {
                    setState { copy(isLoading = false) }
                    sendEvent(RechargeUiEvent.ShowToast(getFormattedString(StringResources.chat_recharge_load_failed)))
                    sendEvent(RechargeUiEvent.DismissDialog)
                    return@launch
                }

                val productIds = options.map { it.productId }
                // Product details are resolved against the billing client's connection state.
                billingRepository.startConnection().filterIsInstance<ConnectionSuccess>().collect {
                    // A failed query becomes an empty list, so every item gets an empty priceText
                    // and null productDetails.
                    val productDetailsResponse = (billingRepository.queryProductDetails(productIds, "inapp") as? XinYuResult.Success)?.data.orEmpty()
                    val updated = options.map { option ->
                        val detail = productDetailsResponse.find { it.productId == option.productId }
                        ShellItem(
                            title = option.name,
                            priceText = detail?.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                            amount = option.shellAmount,
                            isHot = false,
                            productId = option.productId,
                            productDetails = detail
                        )
                    }
                    setState {
                        copy(
                            isLoading = false,
                            items = updated
                        )
                    }
                }
            } else {
                setState { copy(isLoading = false) }
                // The server's message is preferred over the generic load-failure text.
                sendEvent(RechargeUiEvent.ShowToast(productsResponse.message ?: getFormattedString(StringResources.chat_recharge_load_failed)))
                sendEvent(RechargeUiEvent.DismissDialog)
            }
        }
    }

    fun handleIntent(intent: ShellIntent) {
        when (intent) {
            is ShellIntent.OnSelectRechargeOption -> setState { copy(selectedItem = intent.option) }
            is ShellIntent.ConfirmRecharge -> currentState.selectedItem?.let { performRecharge(it) }
        }
    }

    fun performRecharge(option: ShellItem) {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val orderResponse = shellRepository.remoteDataSource.createPendingOrder(option.productId)
            if (orderResponse.isSuccess() && orderResponse.data != null) {
                // Stored before the billing flow starts, so the verification that follows this
                // purchase sends this order number.
                pendingOrderId = orderResponse.data.rechargeOrderNo
                // Each successful connection is reduced to its result's isSuccess flag and handed,
                // together with the chosen option, to ShellPurchaseCollector.
                billingRepository.startConnection().filterIsInstance<ConnectionSuccess>().map { it.result.isSuccess }.collect(ShellPurchaseCollector(this@ShellRechargeDialogViewModel, option))
            } else {
                // Order creation failed, so loading is cleared here and no purchase is attempted.
                setState { copy(isLoading = false) }
                sendEvent(RechargeUiEvent.ShowToast(
                    orderResponse.message ?: getFormattedString(StringResources.chat_recharge_order_failed)
                ))
            }
        }
    }
}
