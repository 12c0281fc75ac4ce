/*
 * Reloads the general card through the view model each time it runs.
 */
package com.calnonia.yuliyuli.ui.session

/** 会话 Tab 变为可见时补拉一次横幅。 */
internal class SessionTabVisibleAction(private val vm: SessionViewModel) {
    suspend fun run() {
        vm.loadStarDreamGeneralCard()
    }
}
