/*
 * Reacts to billing-connection results for one chosen recharge option. On a connected result it
 * queries that option's in-app product details and asks the UI to launch the purchase flow;
 * otherwise it records a callback state and shows a toast. Each path sets a state through
 * ShellViewModel.setState before sending its event.
 */
package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.core.repository.XinYuResult
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentCollector(
    private val viewModel: ShellViewModel,
    private val product: RechargeOption,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False means the connection failed, so no product query is attempted.
        if (!value) {
            viewModel.setState(ShellActionCallback(10))
            viewModel.sendEvent(ShowToastEvent("无法连接 Google Play 结算服务"))
            return
        }
        val productId = product.id
        when (val result = viewModel.billingRepository.queryProductDetails(listOf(productId), "inapp")) {
            is XinYuResult.Success -> {
                val details = result.data.firstOrNull()
                if (details == null) {
                    viewModel.setState(ShellActionCallback(11))
                    viewModel.sendEvent(ShowToastEvent("未找到商品信息"))
                    return
                }
                details.oneTimePurchaseOfferDetails
                viewModel.setState(ShellActionCallback(12))
                viewModel.sendEvent(LaunchBillingFlow(details))
            }
            is XinYuResult.Failure -> {
                viewModel.setState(ShellActionCallback(13))
                viewModel.sendEvent(ShowToastEvent("获取商品详情失败：${result.message}"))
            }
        }
    }
}
