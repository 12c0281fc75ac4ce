/*
 * For the view model's lifetime, hands each non-null freshFeedSignal emission to
 * FreshFeedSignalHandler, which launches its own coroutine per signal.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal fun IncomingMessageObserverLauncher(
    vm: SessionViewModel,
) {
    vm.viewModelScope.launch {
        vm.messageRepository.freshFeedSignal.filterNotNull().collect { content ->
            FreshFeedSignalHandler(vm = vm, content = content)
        }
    }
}
