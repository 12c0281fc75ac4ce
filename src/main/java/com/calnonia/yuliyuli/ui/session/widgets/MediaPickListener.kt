/*
 * Feeds one callback value into two shared MutableState holders, handling it by the kind fixed at
 * construction. For Coil painter states, Loading writes (true, false), Success (false, false) and
 * Error (false, true) into resultHolder and flagState. Kind 0 stores an Int and sets the flag, and
 * any other kind runs a pending callback.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import androidx.compose.runtime.MutableState

import coil3.compose.AsyncImagePainter.State.Error
import coil3.compose.AsyncImagePainter.State.Loading
import coil3.compose.AsyncImagePainter.State.Success

// kind selects which of the callbacks this instance serves
internal class MediaPickListener(
    private val kind: Int,
    private val resultHolder: MutableState<Any?>,
    private val flagState: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                val requestCode = t as Int
                resultHolder.value = requestCode
                @Suppress("UNCHECKED_CAST")
                (flagState as MutableState<Boolean>).value = true
            }
            1 -> {
                (t as Loading)
                resultHolder.value = true
                flagState.value = false
            }
            2 -> {
                (t as Success)
                resultHolder.value = false
                flagState.value = false
            }
            3 -> {
                (t as Error)
                resultHolder.value = false
                flagState.value = true
            }
            else -> {
                // flagState must hold a Number index. getOrNull hands null to the callback when
                // the index is out of range, and clearing resultHolder means a later call finds no
                // callback to run.
                val uris = t as List<*>
                @Suppress("UNCHECKED_CAST")
                val callback = resultHolder.value as ((Any?) -> Unit)?
                callback?.invoke(uris.getOrNull((flagState.value as Number).toInt()))
                resultHolder.value = null
            }
        }
    }

}
