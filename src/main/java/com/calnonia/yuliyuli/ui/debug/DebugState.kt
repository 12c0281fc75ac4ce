/*
 * Holds the debug settings items shown on screen as MVI view state.
 */
package com.calnonia.yuliyuli.ui.debug

import com.calnonia.yuliyuli.data.bean.DebugSettingsItem
import mvi.ViewState

data class DebugState(
    val items: List<DebugSettingsItem>,
) : ViewState
