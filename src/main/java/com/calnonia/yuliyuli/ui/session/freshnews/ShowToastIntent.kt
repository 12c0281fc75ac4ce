/*
 * Emitted by FreshNewsViewModel when loading fails, carrying the server or default message.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

/** 显示 Toast 消息 */
data class ShowToastIntent(val message: String) : FreshNewsAction() {
    override fun toString(): String = "ShowToast(message=$message)"
}
