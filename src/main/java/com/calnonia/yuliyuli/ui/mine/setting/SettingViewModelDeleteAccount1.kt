package com.calnonia.yuliyuli.ui.mine.setting

class SettingViewModelDeleteAccount1(
    private val viewModel: SettingViewModel
) {
    /**
     * Suspends until the delete flow completes; the collector gets 0 here, where Logout passes 1.
     */
    suspend fun invokeSuspend() {
        viewModel.loginRepository.deleteAccount().collect(SettingResultCollector(viewModel, 0))
    }
}
