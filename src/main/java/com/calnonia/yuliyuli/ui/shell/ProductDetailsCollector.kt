/*
 * Fills the view model's recharge options once billing reports a connection result, pairing server
 * products with store prices. Every path replaces rechargeOptions with one option per server
 * product and clears isLoading; only the price text differs.
 */
package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.AppLogs
import kotlinx.coroutines.flow.FlowCollector
import data.shell.model.ShellProductItem

internal class ProductDetailsCollector(
    private val products: List<ShellProductItem>,
    private val viewModel: ShellViewModel,
    private val productRows: List<String>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        AppLogs.logger.info("Billing 连接状态: connected=$value", false)
        if (!value) {
            AppLogs.logger.warn("Billing 连接失败，价格为空", false)
            // Without a connection each option keeps its id and amount but gets an empty price.
            viewModel.updateState { copy(rechargeOptions = products.map { RechargeOption(it.productId, it.shellAmount, "") }, isLoading = false) }
            return
        }
        when (val result = viewModel.billingRepository.queryProductDetails(productRows, "inapp")) {
            is XinYuResult.Success -> {
                // Keying details by product id lets store results in any order match the server
                // items; with items A and B and details only for A, B's price becomes empty.
                val detailsMap = result.data.associateBy { it.productId }
                AppLogs.logger.info("查询套餐价格成功: detailsMap keys=${detailsMap.keys}", false)
                val options = products.map { item ->
                    RechargeOption(
                        item.productId,
                        item.shellAmount,
                        detailsMap[item.productId]?.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                    )
                }
                viewModel.updateState { copy(rechargeOptions = options, isLoading = false) }
            }
            is XinYuResult.Failure -> {
                // Same empty-price fallback as a lost connection, after logging the code and
                // message.
                AppLogs.logger.error("查询套餐价格失败: code=${result.code}, msg=${result.message}")
                viewModel.updateState { copy(rechargeOptions = products.map { RechargeOption(it.productId, it.shellAmount, "") }, isLoading = false) }
            }
        }
    }
}
