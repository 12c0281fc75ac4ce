/*
 * Declares a shell intent that carries a toast message text.
 */
package com.calnonia.yuliyuli.ui.shell

data class ShowToast(val message: String) : ShellIntent()
