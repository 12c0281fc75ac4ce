/*
 * Reduces the login UI state to its isLoginLoading flag, drops repeated values, and passes each
 * change to a LoadingStateCollector built with 0.
 */
package com.calnonia.yuliyuli.ui.login

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class

CollectLoadingStateCollector(private val activity: LoginActivity) {

    suspend fun collect() {
        activity.loginViewModel.uiState
            .map { state -> state.isLoginLoading }
            .distinctUntilChanged()
            .collect(LoadingStateCollector(0, activity))
    }

}
