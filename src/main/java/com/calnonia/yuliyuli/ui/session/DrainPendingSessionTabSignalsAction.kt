/*
 * Drains pending signals by reloading the general card through the view model.
 */
package com.calnonia.yuliyuli.ui.session

/**
 * 补拉会话 Tab 横幅。
 */
internal class DrainPendingSessionTabSignalsAction(
    private val vm: SessionViewModel,
) {
    suspend fun run() {
        vm.loadStarDreamGeneralCard()
    }
}
