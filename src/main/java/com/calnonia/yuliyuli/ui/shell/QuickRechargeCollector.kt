/*
 * Builds the recharge list from a Boolean signal: when true it queries in-app details for
 * productIds and maps each product id to its formatted one-time price, while false or a failed
 * query leaves every price empty. Each product becomes a QuickRechargeOption in list order, and
 * the list is then written to view model state as ShellItem entries with loading cleared.
 */
package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.repository.XinYuResult
import kotlinx.coroutines.flow.FlowCollector
import data.shell.model.ShellProductItem
import app.util.Utils

/** Builds the quick recharge options, with store prices when billing is available. */
internal class QuickRechargeCollector(
    private val viewModel: ShellRechargeDialogViewModel,
    private val productIds: ArrayList<String>,
    private val products: List<ShellProductItem>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Product id -> formatted store price
        val prices: Map<String, String> = if (!value) {
            emptyMap()
        } else {
            when (val result = viewModel.billingRepository.queryProductDetails(productIds, "inapp")) {
                is XinYuResult.Success -> result.data.associate { details ->
                    details.productId to (details.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
                }
                is XinYuResult.Failure -> emptyMap()
            }
        }
        // Products missing from the price map, or lacking a one-time offer, show an empty price.
        val options = products.mapIndexed { index, product ->
            val price = prices[product.productId] ?: ""
            // Blank labels fall back to the first / regular package label
            val label = if (product.name.isBlank()) {
                // Position picks the fallback, not product data: only index 0 gets the
                // first-package label.
                if (index == 0) {
                    Utils.getString(StringResources.chat_recharge_first_package_label)
                } else {
                    Utils.getString(StringResources.chat_recharge_regular_package_label)
                }
            } else {
                product.name
            }
            QuickRechargeOption(
                id = product.productId,
                label = label,
                shells = product.shellAmount,
                price = price,
            )
        }
        // State is set once, after all prices are resolved, so the loading flag clears only then.
        viewModel.setState { copy(items = options.map { ShellItem(it.label, it.price, it.shells, false, it.id, null) }, isLoading = false) }
    }
}
