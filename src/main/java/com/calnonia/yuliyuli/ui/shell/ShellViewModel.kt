package com.calnonia.yuliyuli.ui.shell

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import mvi.UiEvent
import mvi.ViewState
import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.ui.city.planet.PageStateReducer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.RemoteRepository

@HiltViewModel
class ShellViewModel @Inject constructor(
    private val shellRepository: RemoteRepository,
    val billingRepository: BillingRepository,
    val userRepository: UserRepositoryImpl,
) : BaseViewModel<ViewState, UiEvent>() {
    private var userId: String = ""

    /**
     * Balance and products load in separate coroutines, so neither waits on the other.
     */
    init {
        viewModelScope.launch { loadWalletBalance() }
        viewModelScope.launch { loadProducts() }
        // Purchase events are collected for the ViewModel's lifetime. catch drops an upstream
        // error silently, and collection stops after it.
        billingRepository.events
            .onEach { processPurchaseSuccess(it) }
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * The server verifies the purchase before it is consumed, so a purchase that fails
     * verification stays unconsumed.
     */
    private suspend fun processPurchaseSuccess(purchase: Purchase) {
        // A purchase with no product id is ignored.
        val productId = purchase.products.firstOrNull() ?: return
        val purchaseToken = purchase.purchaseToken
        val r = shellRepository.remoteDataSource.verifyPurchase(purchaseToken, productId, userId)
        // A failed result or null data shows the server message or a fallback toast and skips
        // consumption.
        if (!r.isSuccess() || r.data == null) {
            sendEvent(ShowToastEvent(r.message ?: "验单失败"))
            return
        }
        when (val consumeResult = billingRepository.consumePurchase(purchaseToken)) {
            is XinYuResult.Success -> {
                sendEvent(ShowToastEvent("购买成功，贝壳已到账"))
                // State changes only after consumption succeeds. A consume failure leaves the
                // state unchanged even though verification passed.
                setState(PageStateReducer(r, 5))
            }
            is XinYuResult.Failure -> {
                sendEvent(ShowToastEvent("购买成功但确认失败：${consumeResult.message}"))
            }
        }
    }

    override fun createInitialState(): ViewState {
        return ShellState2(isLoading = true)
    }
}
