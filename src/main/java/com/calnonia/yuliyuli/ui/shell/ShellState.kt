/*
 * Recharge dialog view state; selectedOption looks up the stored id and is null when nothing
 * matches.
 */
package com.calnonia.yuliyuli.ui.shell

import mvi.ViewState

data class ShellRechargeDialogState(
    val options: List<QuickRechargeOption>,
    val selectedOptionId: String?,
    val isLoading: Boolean,
    val isPurchasing: Boolean,
) : ViewState {
    val selectedOption: QuickRechargeOption?
        get() = options.firstOrNull { it.id == selectedOptionId }
}
