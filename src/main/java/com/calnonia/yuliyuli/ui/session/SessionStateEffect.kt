/*
 * Forwards a Compose State's value to a plain callback by collecting a snapshotFlow.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * 监听 [value] 的变化，并把新值交给 [callback]。
 */
@Composable
fun SessionStateEffect(value: State<Any?>, state: SessionState, callback: (Any?) -> Unit) {
    // Keyed on state, so collection restarts only for a different SessionState. snapshotFlow emits
    // the current value first, then each distinct change.
    LaunchedEffect(state) {
        snapshotFlow { value.value }.collect {
            callback(it)
        }
    }
}
