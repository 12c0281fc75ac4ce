package com.calnonia.yuliyuli.ui.mine.setting

import com.calnonia.yuliyuli.StringResources

import util.getResString

class SettingViewModelLoadSettings2(
    private val viewModel: SettingViewModel
) {
    suspend fun invokeSuspend() {
        // On failure the state is updated first, then the thrown message is shown, or the generic
        // load-failed text when the message is null.
        viewModel.settingRepository.fetchSettingsPage().fold(
            onSuccess = { settingsData ->
                viewModel.setState(androidx.compose.ui.text.font.b_2(18, viewModel, settingsData))
            },
            onFailure = { throwable ->
                viewModel.setState(androidx.room.c_2(viewModel, 15))
                viewModel.sendEffect(
                    ShowToast(
                        message = throwable.message
                            ?: getResString(StringResources.setting_load_failed_toast)
                    )
                )
            }
        )
    }
}
