/*
 * Effect holding already formatted toast text; its toString prints it as ShowToast.
 */
package com.calnonia.yuliyuli.ui.session.group

data class ShowToastEvent(val message: String) : GroupAction2() {
    override fun toString(): String = "ShowToast(message=$message)"
}
