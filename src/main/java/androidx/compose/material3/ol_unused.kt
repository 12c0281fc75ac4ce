/*
 * Applies one Boolean, b, to an object o in a way chosen by kind. Some branches set a property on
 * o and yield Unit: the semantics selected flag, or a horizontal flip through scaleX. Others
 * return updated copies of PushState, RoleDetailState, SessionState, FreshNewsState or
 * ComposeSampleState. Each copy goes through a copyWithDefaults helper that takes a fixed
 * positional argument list with b in one slot. Kinds 1 and 9 forward b and o to outside helpers.
 * Kind 3 has no entry, so it reaches the else branch, which requires a Pair of strings.
 */
package androidx.compose.material3

// Kinds of ol.kt that nothing in the built tree constructs (moved whole, out of the build).
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.room.support.AutoClosingRoomOpenHelper
import com.calnonia.yuliyuli.push.ui.PushState
import com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleState
import com.calnonia.yuliyuli.ui.session.SessionState
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import dbaccess.DatabaseHandle
import id.RoleDetailState
import io.ktor.client.plugins.auth.providers.BasicAuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.c

/**
 * A mismatched o type throws ClassCastException at the branch's cast, and no branch checks b or o
 * for null.
 */
private fun invokeKind(kind: Int, o: Any?, b: Boolean): Any? =
        when (kind) {
            0 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.selected = b
                // Property setters return nothing, so the branch yields Unit.
                Unit
            }
            1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s(b, o as DatabaseHandle)
            // Only b changes per call; the false and null arguments and the trailing 6 are the
            // same on every call.
            2 -> {
                val pushState = o as PushState
                PushState.copyWithDefaults(pushState, b, false, null, 6)
            }
            4 -> {
                val scope = o as GraphicsLayerScope
                // A scaleX of 1 keeps the content as laid out, and -1 mirrors it horizontally when
                // b is false.
                scope.scaleX = if (b) 1.0f else -1.0f
                Unit
            }
            5 -> {
                val composeSampleState = o as ComposeSampleState
                // The new state keeps only the old message, and b becomes its second argument.
                ComposeSampleState(composeSampleState.message, b)
            }
            6 -> {
                val roleDetailState = o as RoleDetailState
                // When b is true, active is forced to false; when b is false, the incoming state's
                // active value is kept.
                RoleDetailState.copyWithDefaults(
                    roleDetailState, null, null, false, false, false, null, false, null,
                    if (b) false else roleDetailState.active,
                    false, false, null, null, null, 32255
                )
            }
            // b sits among constant arguments ending in 15359, with 0 and false in other slots, so
            // each call produces the same copy for the same o and b.
            7 -> SessionState.copyWithDefaults(
                o as SessionState, null, null, null, null,
                null, null, 0, null, false, false, b, false, false, null, 15359
            )
            8 -> {
                val freshNewsState = o as FreshNewsState
                // Same pattern as kind 7, with b in the sixth argument slot and a trailing 479.
                FreshNewsState.copyWithDefaults(
                    freshNewsState, null, false, false, null, false, b,
                    null, false, null, 479
                )
            }
            // The helper's result is returned as is, and o must be an HttpRequestBuilder.
            9 -> BasicAuthProvider.a(b, o as HttpRequestBuilder)
            else -> c(b, o as Pair<String, String>)
        }
