package com.calnonia.yuliyuli.ui.shell

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun ShellViewModel.handleIntent(action: ShellNavigationAction) {
    when (action) {
        is SelectRechargeOption -> updateState {
            // A null optionId keeps the current selection. The stale error is cleared either way.
            copy(
                selectedOptionId = action.optionId ?: selectedOptionId,
                error = null,
            )
        }
        is ShellProfileTab -> {
            // This returns from handleIntent without launching anything, so no order is created
            // without a selection.
            val selectedOption =
                state.value.rechargeOptions.firstOrNull { it.id == state.value.selectedOptionId }
                    ?: run {
                        sendEvent(ShowToastEvent("请先选择套餐"))
                        return
                    }
            viewModelScope.launch {
                updateState { copy(error = null, isPaying = true) }
                val result = shellRepository.remoteDataSource.createRechargeOrder(selectedOption.id)
                val orderInfo = result.data
                // A success result with null data counts as a failure. isPaying is reset so the
                // pay state is not left on.
                if (!result.isSuccess || orderInfo == null) {
                    updateState { copy(isPaying = false) }
                    sendEvent(ShowToastEvent(result.message ?: "创建订单失败"))
                    return@launch
                }
                userId = orderInfo.rechargeOrderNo
                val option =
                    state.value.rechargeOptions.firstOrNull { it.id == state.value.selectedOptionId }
                        ?: run {
                            sendEvent(ShowToastEvent("请先选择套餐"))
                            return@launch
                        }
                viewModelScope.launch {
                    updateState { copy(isPaying = true, error = null) }
                    // collect suspends for as long as the connection flow emits, so it runs in its
                    // own coroutine.
                    billingRepository.connectionFlow().collect(
                        PaymentCollector(
                            viewModel = this@handleIntent,
                            productDetail = option,
                        ),
                    )
                }
            }
        }
        is ShellSettingsTab -> sendEvent(FinishShell)
        is GoToDetails -> sendEvent(OpenStatementPage)
    }
}
