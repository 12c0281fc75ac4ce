/*
 * Collects connectedFlow for the view model's lifetime and reloads the general card on each true
 * emission.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ConnectedFlowObserverLauncher(
    vm: SessionViewModel,
) {
    vm.viewModelScope.launch {
        vm.messageRepository.connectedFlow.collect {
            if (it) ConnectedFlowReloadLauncher(vm = vm)
        }
    }
}
