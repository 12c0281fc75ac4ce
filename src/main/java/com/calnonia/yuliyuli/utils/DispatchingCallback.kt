package com.calnonia.yuliyuli.utils

import io.ktor.network.tls.TLSClientHandshake
import kotlinx.io.l_2

// One callback type whose body is picked by kind.
class DispatchingCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Picks the branch by kind; every kind other than 0 to 3 falls to the last branch. An argument
     * of the wrong type for its kind throws ClassCastException.
     */
    override operator fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                // arg = ActivityResult
                // second = State holding the result callback
                // third = pendingSourceUri (MutableState<Uri?>)
                val result = arg as androidx.activity.result.ActivityResult
                val cb = second as androidx.compose.runtime.State<(android.net.Uri?) -> kotlin.Unit>
                val pendingUri = third as androidx.compose.runtime.MutableState<android.net.Uri?>
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    // cropped output uri, else the pending source uri
                    val output = result.data?.getParcelableExtra<android.net.Uri>("com.yalantis.ucrop.OutputUri")
                        ?: pendingUri.value
                    // When the result carries no output extra, the pending source uri is delivered
                    // instead.
                    cb.value.invoke(output)
                } else {
                    // Any result code other than RESULT_OK, including a cancel, reports null.
                    cb.value.invoke(null)
                }
                // Cleared on both paths so a later result cannot reuse this uri.
                pendingUri.value = null
                kotlin.Unit
            }
            1 -> io.ktor.client.plugins.cache.HttpCacheKt.a(
                first as io.ktor.http.content.OutgoingContent,
                second as ((io.ktor.http.content.OutgoingContent) -> io.ktor.http.content.OutgoingContent),
                third as ((io.ktor.http.content.OutgoingContent) -> kotlin.Unit),
                arg as String,
            )
            2 -> io.ktor.network.tls.TLSClientHandshake.a(
                first as io.ktor.network.tls.extensions.HashAndSign,
                second as TLSClientHandshake,
                third as java.security.Signature,
                arg as l_2,
            )
            3 -> {
                // swaps in the given painters for g_2 states and for f_2 states
                // (second when the request data was null, third otherwise)
                val loading = first as androidx.compose.ui.graphics.painter.Painter?
                val errorPainter = second as androidx.compose.ui.graphics.painter.Painter?
                val original = third as androidx.compose.ui.graphics.painter.Painter?
                val state = arg as coil3.compose.AsyncImagePainter.State
                when (state) {
                    is coil3.compose.AsyncImagePainter.State.Loading -> if (loading != null) coil3.compose.AsyncImagePainter.State.Loading(loading) else state
                    is coil3.compose.AsyncImagePainter.State.Error -> {
                        val err = state.b
                        // Only a NullRequestDataException cause selects the second painter; every
                        // other cause uses the third.
                        if (err.c is coil3.request.NullRequestDataException) {
                            // A null painter leaves the state unchanged instead of swapping it.
                            if (errorPainter != null) coil3.compose.AsyncImagePainter.State.Error(errorPainter, err) else state
                        } else {
                            if (original != null) coil3.compose.AsyncImagePainter.State.Error(original, err) else state
                        }
                    }
                    else -> state
                }
            }
            else -> {
                // first, second and third: optional callbacks for the g_2, h and f_2 states
                val state = arg as coil3.compose.AsyncImagePainter.State
                // e_2 states are ignored; any other unlisted subtype throws
                // NoWhenBranchMatchedException.
                when (state) {
                    is coil3.compose.AsyncImagePainter.State.Loading -> (first as ((coil3.compose.AsyncImagePainter.State) -> kotlin.Unit)?)?.invoke(state)
                    is coil3.compose.AsyncImagePainter.State.Success -> (second as ((coil3.compose.AsyncImagePainter.State) -> kotlin.Unit)?)?.invoke(state)
                    is coil3.compose.AsyncImagePainter.State.Error -> (third as ((coil3.compose.AsyncImagePainter.State) -> kotlin.Unit)?)?.invoke(state)
                    is coil3.compose.e_2 -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
                kotlin.Unit
            }
        }
}
