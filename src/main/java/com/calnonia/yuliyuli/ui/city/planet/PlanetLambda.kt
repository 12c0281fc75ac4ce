/*
 * Picks one of many small function bodies by kind and applies it to a single untyped argument. The
 * bodies cover layer setup and a circular fade mask for drawing, type casts that return Unit,
 * string trimming and emptiness tests, id extraction, and copy-based updates to InteractiveState
 * and LoginState flags. Every branch casts arg, so an argument of the wrong type throws
 * ClassCastException.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.ui.interactive.InteractiveIntent
import com.calnonia.yuliyuli.ui.interactive.InteractiveState
import com.calnonia.yuliyuli.ui.login.LoginState
import com.calnonia.yuliyuli.ui.login.LoginStep
import com.calnonia.yuliyuli.ui.interactive.model.InteractiveItem
import kotlin.math.min

class PlanetLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val scope = arg as GraphicsLayerScope
            // Offscreen compositing makes a DstIn blend, such as the one in kind 1, mask only this
            // layer's content rather than whatever lies beneath it.
            scope.compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }

        1 -> {
            val scope = arg as ContentDrawScope
            scope.drawContent()
            // Half the shorter side, so a 300 by 200 area gives a radius of 100.
            val radius = min(scope.size.width, scope.size.height) / 2f
            // After the content is drawn, DstIn keeps it only where the gradient is opaque: fully
            // out to 58% of the radius, then fading to nothing at the edge.
            scope.drawCircle(
                brush = Brush.radialGradient(
                    colorStops = *arrayOf(
                        0f to Color.White,
                        0.58f to Color.White.copy(alpha = 0.88f),
                        0.7f to Color.White.copy(alpha = 0.48f),
                        0.92f to Color.White.copy(alpha = 0.12f),
                        1f to Color.Transparent,
                    ),
                    center = scope.center,
                    radius = radius,
                ),
                blendMode = BlendMode.DstIn,
            )
        }

        // These branches only check the argument's type and return Unit.
        2 -> {
            arg as Int
            Unit
        }
        3 -> {
            arg as Long
            Unit
        }
        4 -> {
            arg as Boolean
            Unit
        }
        5 -> (arg as String).trim()
        6 -> (arg as String).isNotEmpty()
        7 -> {
            arg as Long
            Unit
        }
        // Kinds 8 and 9 both yield the character's id.
        8 -> (arg as RegionCharacter).id
        9 -> (arg as RegionCharacter).id
        10 -> {
            arg as Int
            Unit
        }
        11 -> {
            arg as Long
            Unit
        }
        12 -> {
            val scope = arg as GraphicsLayerScope
            // Turning clipping off lets drawing extend past the layer's bounds.
            scope.clip = false
            Unit
        }

        13 -> {
            arg as InteractiveIntent
            Unit
        }
        14 -> {
            arg as InteractiveIntent
            Unit
        }
        15 -> {
            arg as InteractiveIntent
            Unit
        }
        16 -> {
            arg as InteractiveIntent
            Unit
        }
        17 -> (arg as InteractiveItem).id
        18 -> {
            arg as InteractiveState
            // The incoming state is discarded. The result is loading, with empty items, no error,
            // and the sending and deleting flags cleared.
            InteractiveState(
                isLoading = true,
                isSending = false,
                items = emptyList(),
                isDeleting = false,
                errorMessage = null,
            )
        }
        // Each copy carries the other fields over and changes only the named flags.
        19 -> (arg as InteractiveState).copy(isSending = false, isDeleting = false)
        20 -> (arg as InteractiveState).copy(isLoading = false)
        21 -> (arg as InteractiveState).copy(isLoading = false)
        22 -> (arg as InteractiveState).copy(isLoading = false)
        23 -> (arg as InteractiveState).copy(isDeleting = false)
        24 -> (arg as InteractiveState).copy(isSending = true)
        25 -> (arg as InteractiveState).copy(isSending = false, isDeleting = false)
        26 -> (arg as InteractiveState).copy(isSending = false)
        27 -> (arg as LoginState).copy(isLoginLoading = true)
        28 -> (arg as LoginState).copy(isLoginLoading = false)
        else -> (arg as LoginState).copy(step = LoginStep.WELCOME)
    }
}
