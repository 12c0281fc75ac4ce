/*
 * Command carrying a toast message; toString prints it as ShowToast(message=...).
 */
package com.calnonia.yuliyuli.ui.shell

data class ShowToastEvent(
    val message: String,
) : ShellCommand() {
    override fun toString(): String = "ShowToast(message=$message)"
}
