/*
 * Refreshes on intent by reloading the general card through the view model.
 */
package com.calnonia.yuliyuli.ui.session

internal class HandleIntentRefreshAction(
    private val vm: SessionViewModel,
) {
    suspend fun run() {
        vm.loadStarDreamGeneralCard()
    }
}
