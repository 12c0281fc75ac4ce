/*
 * Dispatches one settings intent against SettingViewModel's state, effects and repositories.
 * LoadSettings sets loading and fetches the page in a separate coroutine. ClickItem chooses a URL
 * jump, a toast, about navigation or a delete request, judged first by the row's server key and
 * then by its type. Logout collects the logout flow inline, while DeleteAccount launches
 * cancellation separately. Because the server key is checked before the type, a row with a special
 * key takes that branch whatever its type.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.calnonia.yuliyuli.StringResources

import kotlinx.coroutines.launch

import app.util.Utils.getString as getResString

class SettingViewModelHandleIntent1(
    private val intent: SettingsItemMarker,
    private val viewModel: SettingViewModel
) {
    suspend fun invokeSuspend() {
        when (intent) {
            is LoadSettings -> {
                viewModel.setState { copy(loading = true) }
                // Launching in viewModelScope lets invokeSuspend return before the fetch ends,
                // with loading already set to true.
                viewModel.viewModelScope.launch {
                    SettingViewModelLoadSettings2(viewModel).invokeSuspend()
                }
            }
            is ClickItem -> {
                val item = intent.item
                when {
                    item.serverKey == "teenager_mode" -> {
                        // A null URL and a blank URL both fall to the toast branch.
                        val targetUrl = item.url?.takeIf(String::isNotBlank)
                        if (targetUrl != null) {
                            viewModel.sendEffect(JumpToWeb(targetUrl))
                        } else {
                            viewModel.sendEffect(ShowToast(message = getResString(StringResources.setting_teen_mode_toast)))
                        }
                    }
                    item.serverKey == "help_feedback" -> {
                        val targetUrl = item.url?.takeIf(String::isNotBlank)
                        if (targetUrl != null) {
                            // Existing query parameters are kept and source=MY is appended, so a
                            // URL ending ?a=1 ends ?a=1&source=MY.
                            val finalUrl = Uri.parse(targetUrl)
                                .buildUpon()
                                .appendQueryParameter("source", "MY")
                                .build()
                                .toString()
                            viewModel.sendEffect(JumpToWeb(finalUrl))
                        } else {
                            viewModel.sendEffect(ShowToast(message = getResString(StringResources.setting_help_feedback_unavailable_toast)))
                        }
                    }
                    else -> when (item.type) {
                        LocalSettingType.REMOTE -> {
                            val targetUrl = item.url?.takeIf(String::isNotBlank)
                            if (targetUrl != null) {
                                viewModel.sendEffect(JumpToWeb(targetUrl))
                            } else {
                                viewModel.sendEffect(ShowToast(message = getResString(StringResources.setting_invalid_link_toast)))
                            }
                        }
                        // ABOUT and DELETE_ACCOUNT ignore the row's URL.
                        LocalSettingType.ABOUT -> viewModel.sendEffect(NavigateToAbout)
                        LocalSettingType.DELETE_ACCOUNT -> {
                            viewModel.requestDeleteAccount()
                        }
                    }
                }
            }
            is Logout -> {
                // Collected in place, so this call suspends until the logout flow completes; the
                // collector is tagged 1.
                viewModel.loginRepository.logout().collect(SettingEventCollector(viewModel, 1))
            }
            is DeleteAccount -> {
                viewModel.viewModelScope.launch {
                    SettingViewModelDeleteAccount1(viewModel).invokeSuspend()
                }
            }
        }
    }
}
