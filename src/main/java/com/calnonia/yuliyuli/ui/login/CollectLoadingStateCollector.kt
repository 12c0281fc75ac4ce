package com.calnonia.yuliyuli.ui.login

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class

CollectLoadingStateCollector(private val activity: LoginActivity) {

    suspend fun collect() {
        // distinctUntilChanged makes the dialog show or dismiss only when isLoading flips, not on
        // every state emission.
        activity.loginViewModel.loadingState
            .map { state -> state.isLoading }
            .distinctUntilChanged()
            .collect { isLoading ->
                if (isLoading) activity.dialog.show() else activity.dialog.dismiss()
            }
    }

}
