/*
 * Holds the shell screen's immutable view state, which the view model's reducers replace through
 * copy.
 */
package com.calnonia.yuliyuli.ui.shell

import mvi.ViewState

data class ShellState2(
    val totalShells: Double = 0.0,
    val permanentShells: Int = 0,
    val limitedTimeShells: Int = 0,
    val rechargeOptions: List<RechargeOption> = emptyList(),
    val selectedOptionId: String? = null,
    val paymentMethods: List<Any> = emptyList(),
    val selectedPaymentMethodId: String? = null,
    val isLoading: Boolean = false,
    val isPurchasing: Boolean = false,
    val error: String? = null,
) : ViewState {
    override fun toString(): String =
        "ShellState(totalShells=$totalShells, permanentShells=$permanentShells, limitedTimeShells=$limitedTimeShells, " +
            "rechargeOptions=$rechargeOptions, selectedOptionId=$selectedOptionId, paymentMethods=$paymentMethods, " +
            "selectedPaymentMethodId=$selectedPaymentMethodId, isLoading=$isLoading, isPurchasing=$isPurchasing)"
}
