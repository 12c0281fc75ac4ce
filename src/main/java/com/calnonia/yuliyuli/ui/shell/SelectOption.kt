/*
 * Exchange intent carrying the id of the option the user picked.
 */
package com.calnonia.yuliyuli.ui.shell

data class SelectOption(val optionId: String) : ShellExchangeIntent()
