/*
 * Shows an info toast, waits two seconds, then sends the mock role-relation upgrade signal
 * request.
 */
package com.calnonia.yuliyuli.debug

import com.calnonia.yuliyuli.ApplicationComponentImpl
import kotlinx.coroutines.delay
import app.toast.ToastManager

private suspend fun ApplicationComponentImpl.setupCommonTabMockDelay() {
    ToastManager.showInfo("\u5c06\u57282s\u540e\u8c03\u7528mock\u63a5\u53e3...")
    // The pause suspends the caller's coroutine, so cancelling it during the wait skips the
    // request.
    delay(2000L)
    requestMockRoleRelationUpgradeSignal()
}
