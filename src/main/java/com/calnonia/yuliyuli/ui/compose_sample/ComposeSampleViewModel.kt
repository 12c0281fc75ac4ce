/*
 * Holds the sample screen's state and flips the tapped flag on each button intent. Each flip also
 * sends a one-time snackbar effect whose text matches the new flag value.
 */
package com.calnonia.yuliyuli.ui.compose_sample

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mvi.BaseViewModel

/**
 * Compose 示例的 ViewModel：维护消息与是否点击的过渡，并通过 Effect 反馈提示。
 */
@HiltViewModel
class ComposeSampleViewModel @Inject constructor() :
    BaseViewModel<ComposeSampleState, ComposeSampleEffect>() {

    override fun createInitialState(): ComposeSampleState = ComposeSampleState(
        message = "Compose + MVI 示例",
        tapped = false,
    )

    fun handleIntent(intent: ComposeSampleIntent) {
        when (intent) {
            ComposeSampleIntent.BUTTON_CLICKED -> {
                // The new value is read once, before updateState, so the state change and the
                // snackbar text agree, e.g. false becomes true and the "clicked" text is sent.
                val nextTapped = !currentState.tapped
                updateState {
                    copy(tapped = nextTapped)
                }
                sendEffect(
                    ComposeSampleEffect.ShowSnackbar(
                        message = if (nextTapped) "已点击" else "再点一次",
                    ),
                )
            }
        }
    }
}
