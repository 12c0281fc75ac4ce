/*
 * Immutable settings screen state, replaced by copies built from server page data.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import mvi.ViewState

data class SettingState(
    val pageTitle: String,
    val logoutButtonText: String,
    val teenModeStatusOff: String?,
    val teenModeStatusOn: String?,
    val settingsList: List<SettingItem>,
    val loading: Boolean
) : ViewState
