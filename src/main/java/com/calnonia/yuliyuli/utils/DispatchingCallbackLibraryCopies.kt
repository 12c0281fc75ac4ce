/*
 * Picks one of four behaviours by kind and hands over three captured values plus an argument, each
 * cast to the type that branch needs, so a value of the wrong type throws ClassCastException.
 * Kinds 1 and 2 forward to library functions. Kind 3 returns a painter state with painters swapped
 * in. Every other kind calls an optional per-state callback and yields Unit.
 */
package com.calnonia.yuliyuli.utils

import io.ktor.network.tls.TLSClientHandshake
import kotlinx.io.l_2

// Out of the build: kinds 1 to 4 of DispatchingCallback — ktor (HttpCache, TLS handshake) and
// coil-compose (AsyncImage state transform / onState) lambdas that R8 had merged into the app's
// crop-result callback. The libraries carry their own.
internal fun dispatchingCallbackLibraryKinds(kind: Int, first: Any?, second: Any?, third: Any?, arg: Any?): Any? =
        when (kind) {
            // Returns whatever HttpCacheKt.a returns, unchanged.
            1 -> io.ktor.client.plugins.cache.HttpCacheKt.a(
                first as io.ktor.http.content.OutgoingContent,
                second as ((io.ktor.http.content.OutgoingContent) -> io.ktor.http.content.OutgoingContent),
                third as ((io.ktor.http.content.OutgoingContent) -> kotlin.Unit),
                arg as String,
            )
            // As with kind 1, the result of TLSClientHandshake.a is returned as is.
            2 -> io.ktor.network.tls.TLSClientHandshake.a(
                first as io.ktor.network.tls.extensions.HashAndSign,
                second as TLSClientHandshake,
                third as java.security.Signature,
                arg as l_2,
            )
            // Kind 3 returns a State; arg is cast to a non-nullable State, so a null arg throws.
            3 -> {
                // swaps in the given painters for g_2 states and for f_2 states
                // (second when the request data was null, third otherwise)
                val loading = first as androidx.compose.ui.graphics.painter.Painter?
                val errorPainter = second as androidx.compose.ui.graphics.painter.Painter?
                val original = third as androidx.compose.ui.graphics.painter.Painter?
                val state = arg as coil3.compose.AsyncImagePainter.State
                // Loading takes the first painter; Success and any other state come back as the
                // same object, untouched.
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
                            // The new Error state reuses err, so only the painter differs from the
                            // old one.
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
                // Any kind outside 1 to 3, including 0 or a negative, ends here with Unit whatever
                // the callback did, and a null callback is simply skipped.
                kotlin.Unit
            }
        }
