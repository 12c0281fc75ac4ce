/*
 * Reacts to each boolean emitted by a flow, either reporting failure or querying the chosen
 * product and asking the UI to launch the purchase. Every path first clears the view model's
 * loading flag through a ShellActionCallback and then sends one event. Those callbacks are the
 * only way this collector changes view-model state.
 */
package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.core.repository.XinYuResult
import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import kotlinx.coroutines.flow.FlowCollector

class ShellPurchaseCollector(
    val viewModel: ShellRechargeDialogViewModel,
    val option: ShellItem,
) : FlowCollector<Boolean> {
    /**
     * Because emit suspends, the next emission waits until the product query for this one has
     * finished.
     */
    override suspend fun emit(value: Boolean) {
        handleRechargeResult(value)
    }

    suspend fun handleRechargeResult(success: Boolean) {
        if (!success) {
            viewModel.updateState(ShellActionCallback(0))
            viewModel.sendEvent(ShowToast(Utils.getFormattedString(StringResources.chat_recharge_billing_unavailable)))
            return
        }

        // Only option.productId is queried, as an in-app product; a success can still hold an
        // empty list.
        when (val productResult = viewModel.billingRepository.queryProductDetails(listOf(option.productId), "inapp")) {
            is XinYuResult.Success -> {
                // firstOrNull takes the first detail if several come back and yields null for an
                // empty list.
                val recharge = productResult.data.firstOrNull()
                if (recharge == null) {
                    viewModel.updateState(ShellActionCallback(1))
                    viewModel.sendEvent(ShowToast(Utils.getFormattedString(StringResources.chat_recharge_product_not_found)))
                } else {
                    recharge.oneTimePurchaseOfferDetails
                    viewModel.updateState(ShellActionCallback(2))
                    // isLoading is cleared before the flow launches. The outcome arrives later
                    // through purchaseUpdates in the view model.
                    viewModel.sendEvent(LaunchBillingFlow2(recharge))
                }
            }

            is XinYuResult.Failure -> {
                // The repository's failure message is inserted into the formatted toast text.
                viewModel.updateState(ShellActionCallback(3))
                viewModel.sendEvent(
                    ShowToast(
                        Utils.getFormattedString(
                            StringResources.chat_recharge_product_load_failed,
                            productResult.message,
                        )
                    )
                )
            }
        }
    }
}
