package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.core.util.log.AppLogs

private suspend fun ShellViewModel.loadProducts() {
    updateState { copy(isLoading = true) }
    val productsRes = shellRepository.remoteDataSource.getRechargeProducts()
    val data = productsRes.data
    // Only the failure path clears isLoading here. On success it stays true after this function.
    if (!productsRes.isSuccess || data == null) {
        updateState { copy(isLoading = false) }
        sendEvent(ShowToastEvent(productsRes.message ?: "加载失败"))
        return
    }
    val serverProducts = data.items
    val productIds = serverProducts.map { it.productId }
    AppLogs.i("开始加载套餐价格，productIds=$productIds", false)
    // This suspends loadProducts until the connection flow completes. Product ids keep the
    // server's order.
    billingRepository.connectionFlow().collect(
        ProductDetailsCollector(
            serverProducts = serverProducts,
            viewModel = this@loadProducts,
            productIds = productIds,
        ),
    )
}
