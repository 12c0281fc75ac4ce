/*
 * Passes the boolean straight to the callback, on the caller's thread.
 */
package com.calnonia.yuliyuli.ui.widgets.view

// 显式调用状态回调。
internal fun notifyCallback(callback: (Boolean) -> Unit, value: Boolean) {
    callback.invoke(value)
}
