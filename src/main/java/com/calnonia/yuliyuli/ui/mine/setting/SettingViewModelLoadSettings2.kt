/*
 * Fetches the settings page and folds the Result into state. Both branches clear loading and
 * rebuild through buildState, passing null data on failure.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import com.calnonia.yuliyuli.StringResources

import app.util.Utils.getString as getResString

class SettingViewModelLoadSettings2(
    private val viewModel: SettingViewModel
) {
    suspend fun invokeSuspend() {
        // On failure the toast shows the exception message, or the load-failed string when that
        // message is null.
        viewModel.settingRepository.fetchSettingsPage().fold(
            onSuccess = { settingsData ->
                viewModel.setState { viewModel.buildState(copy(loading = false), settingsData) }
            },
            onFailure = { throwable ->
                viewModel.setState { viewModel.buildState(copy(loading = false), null) }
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
