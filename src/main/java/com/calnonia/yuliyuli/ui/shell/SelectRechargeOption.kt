/*
 * Navigation action carrying the id of the recharge option the user picked.
 */
package com.calnonia.yuliyuli.ui.shell

data class SelectRechargeOption(
    val optionId: String,
) : ShellNavigationAction()
