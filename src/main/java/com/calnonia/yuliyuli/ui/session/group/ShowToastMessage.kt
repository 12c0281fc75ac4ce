/*
 * Group event holding toast text; it prints the same way as ShowToastEvent.
 */
package com.calnonia.yuliyuli.ui.session.group

data class ShowToastMessage(val message: String) : GroupEvent() {
    override fun toString(): String = "ShowToast(message=$message)"
}
