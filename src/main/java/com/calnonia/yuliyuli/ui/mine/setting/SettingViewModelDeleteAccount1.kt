/*
 * Collects the account-cancellation flow into SettingEventCollector tagged 0, where logout uses 1.
 */
package com.calnonia.yuliyuli.ui.mine.setting

class SettingViewModelDeleteAccount1(
    private val viewModel: SettingViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.loginRepository.cancelAccount().collect(SettingEventCollector(viewModel, 0))
    }
}
