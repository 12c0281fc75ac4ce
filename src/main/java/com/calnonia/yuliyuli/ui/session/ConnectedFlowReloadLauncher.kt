/*
 * Starts a separate coroutine in the view model scope that reloads the general card.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ConnectedFlowReloadLauncher(
    vm: SessionViewModel,
) {
    vm.viewModelScope.launch {
        vm.loadStarDreamGeneralCard()
    }
}
