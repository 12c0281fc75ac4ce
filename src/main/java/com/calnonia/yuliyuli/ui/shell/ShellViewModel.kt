/*
 * Runs the shell recharge screen. At creation it loads the wallet balance and the product list in
 * parallel, and it listens to purchase updates for its whole lifetime. A pay click creates a
 * server order and keeps its number in rechargeOrderNo, then connects billing and hands each
 * connection result to PaymentCollector, which launches the store flow. Purchases that come back
 * are verified by the server with that order number, then consumed, and the new balance is stored.
 * Collectors in this package read billingRepository and call setState, updateState and sendEvent
 * on this instance.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.billing.IdlePurchase
import com.calnonia.yuliyuli.core.billing.PendingPurchase
import com.calnonia.yuliyuli.core.billing.PurchaseState
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.AppLogs
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import com.calnonia.yuliyuli.core.billing.BillingConnectionState.ConnectionSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiEvent
import mvi.ViewState
import repository.RemoteRepository

@HiltViewModel
class ShellViewModel @Inject constructor(
    private val shellRepository: RemoteRepository,
    val billingRepository: BillingRepository,
    val userRepository: UserRepositoryImpl,
) : BaseViewModel<ShellState2, UiEvent>() {
    /**
     * Shared between the pay flow and purchase handling; the number from the last created order is
     * the one sent for verification.
     */
    private var rechargeOrderNo: String = ""

    init {
        viewModelScope.launch { loadWalletBalance() }
        viewModelScope.launch { loadProducts() }
        billingRepository.purchaseUpdates
            .onEach { collectPurchaseUpdates(it) }
            .catch { }
            .launchIn(viewModelScope)
    }

    private suspend fun processPurchaseSuccess(purchase: Purchase) {
        // Only the first product of a purchase is handled; a purchase with no products is ignored.
        val productId = purchase.products.firstOrNull() ?: return
        val purchaseToken = purchase.purchaseToken
        val r = shellRepository.remoteDataSource.verifyPurchase(purchaseToken, productId, rechargeOrderNo)
        if (!r.isSuccess() || r.data == null) {
            sendEvent(ShowToastEvent(r.message ?: "验单失败"))
            return
        }
        // Consumption runs only after the server accepted the purchase; a failed verification
        // returns before this point and leaves the purchase unconsumed.
        when (val consumeResult = billingRepository.consumePurchase(purchaseToken)) {
            is XinYuResult.Success -> {
                sendEvent(ShowToastEvent("购买成功，贝壳已到账"))
                // Keeps the previous total when the server reply has no balanceAfter.
                updateState { copy(totalShells = r.data?.balanceAfter ?: totalShells) }
            }
            is XinYuResult.Failure -> {
                sendEvent(ShowToastEvent("购买成功但确认失败：${consumeResult.message}"))
            }
        }
    }

    /** Reducers handed over as function objects (ShellActionCallback, ...). */
    fun setState(reducer: (Any) -> Any?) = super.setState { reducer(it) as ShellState2 }

    override fun createInitialState(): ShellState2 {
        return ShellState2(isLoading = true)
    }

    fun handleIntent(action: ShellNavigationAction) {
        when (action) {
            is SelectRechargeOption -> updateState {
                copy(
                    selectedOptionId = action.optionId ?: selectedOptionId,
                    error = null,
                )
            }
            is ShellPayClick -> {
                val selectedOption =
                    state.value.rechargeOptions.firstOrNull { it.id == state.value.selectedOptionId }
                        ?: run {
                            sendEvent(ShowToastEvent("请先选择套餐"))
                            return
                        }
                viewModelScope.launch {
                    updateState { copy(error = null, isPurchasing = true) }
                    val result = shellRepository.remoteDataSource.createPendingOrder(selectedOption.id)
                    val orderInfo = result.data
                    if (!result.isSuccess || orderInfo == null) {
                        updateState { copy(isPurchasing = false) }
                        sendEvent(ShowToastEvent(result.message ?: "创建订单失败"))
                        return@launch
                    }
                    rechargeOrderNo = orderInfo.rechargeOrderNo
                    // Looked up again after the order request returns, since the selection or the
                    // options may have changed while it was suspended.
                    val option =
                        state.value.rechargeOptions.firstOrNull { it.id == state.value.selectedOptionId }
                            ?: run {
                                sendEvent(ShowToastEvent("请先选择套餐"))
                                return@launch
                            }
                    viewModelScope.launch {
                        updateState { copy(isPurchasing = true, error = null) }
                        // Only ConnectionSuccess emissions pass, each reduced to whether its
                        // result succeeded, and each one runs PaymentCollector.emit in this nested
                        // coroutine.
                        billingRepository.startConnection().filterIsInstance<ConnectionSuccess>().map { it.result.isSuccess }.collect(
                            PaymentCollector(
                                viewModel = this@ShellViewModel,
                                product = option,
                            ),
                        )
                    }
                }
            }
            is ShellBackClick -> sendEvent(FinishShell)
            is GoToDetails -> sendEvent(OpenStatementPage)
        }
    }

    private suspend fun loadProducts() {
        updateState { copy(isLoading = true) }
        val productsRes = shellRepository.remoteDataSource.getProducts()
        val data = productsRes.data
        // A failed or empty product response ends loading and shows a toast without touching
        // billing.
        if (!productsRes.isSuccess || data == null) {
            updateState { copy(isLoading = false) }
            sendEvent(ShowToastEvent(productsRes.message ?: "加载失败"))
            return
        }
        val serverProducts = data.items
        val productIds = serverProducts.map { it.productId }
        AppLogs.logger.info("开始加载套餐价格，productIds=$productIds", false)
        // collect suspends for as long as the connection flow emits, and each connection result
        // re-prices the options through ProductDetailsCollector.
        billingRepository.startConnection().filterIsInstance<ConnectionSuccess>().map { it.result.isSuccess }.collect(
            ProductDetailsCollector(
                products = serverProducts,
                viewModel = this@ShellViewModel,
                productRows = productIds,
            ),
        )
    }

    private suspend fun loadWalletBalance() {
        val userId = userRepository.userIdFlow.value
        // Nothing to load without a user id
        if (userId == 0L) return
        val result = shellRepository.remoteDataSource.getWalletBalance(userId.toString())
        if (result.isSuccess) {
            result.data?.let { data ->
                updateState { copy(totalShells = data.totalBalance.toDoubleOrNull() ?: 0.0) }
            }
        }
    }

    private suspend fun collectPurchaseUpdates(purchaseState: PurchaseState) {
        when (purchaseState) {
            is SuccessPurchase -> purchaseState.purchases.forEach { purchase ->
                viewModelScope.launch { processPurchaseSuccess(purchase) }
            }
            is PendingPurchase -> sendEvent(ShowToastEvent("支付处理中，完成后将自动到账"))
            is IdlePurchase -> sendEvent(ShowToastEvent("已取消购买"))
            is BillingError -> sendEvent(ShowToastEvent("购买失败：${purchaseState.debugMessage}"))
        }
    }

    suspend fun collectPurchaseUpdatesError(collector: FlowCollector<*>, ex: Throwable) {
    }
}
