/*
 * Starts the initial card load, then the connection and fresh-feed observers; all three run
 * concurrently in the view model scope.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun StarDreamCardInitLauncher(
    vm: SessionViewModel,
) {
    vm.viewModelScope.launch {
        vm.loadStarDreamGeneralCard()
    }
    ConnectedFlowObserverLauncher(vm = vm)
    IncomingMessageObserverLauncher(vm = vm)
}
