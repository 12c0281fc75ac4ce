/*
 * The meaning of intArg and longArg depends on kind. In the drawing kind, both go unchanged to
 * nd_2.a along with the computed sizes. In the other kind, longArg is matched against each
 * message's localMsgId and intArg becomes the new msgType.
 */
package androidx.compose.material3

import XMC.Base.Interface.CanvasUtils
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import com.calnonia.yuliyuli.ui.chat.ChatUiState
import kotlin.math.min

/**
 * Kind 0 draws the indicator, mirrored in RTL layouts; any other kind updates the matching
 * message of a chat state.
 */
class de_2(
    val intArg: Int,
    val kind: Int,
    val longArg: Long
) : Function1<Any?, Any?> {
    override operator fun invoke(o: Any): Any? {
        return when (kind) {
            0 -> {
                val scope = o as DrawScope
                val drawScope = scope
                // The arrow size is capped at the canvas height, so mid below can never be
                // negative.
                val arrowSize = min(drawScope.toPx(nd_2.f), drawScope.size.height)
                val arrowLen = drawScope.toPx(ee_2.c)
                val mid = (drawScope.size.height - arrowSize) / 2
                // lineLen is the smaller of arrowLen and the space left above the arrow. For
                // example, height 40 and arrowSize 24 give mid 8, and with arrowLen 10 the result
                // is lineLen 8.
                val lineLen = if (mid > arrowLen) arrowLen else mid
                if (drawScope.layoutDirection == LayoutDirection.Rtl) {
                    val center = drawScope.center
                    val drawContext = drawScope.drawContext
                    val previousSize = drawContext.size
                    // The canvas is saved before the horizontal flip around center, and the
                    // finally block restores it even if drawing throws, so the mirroring never
                    // leaks into later drawing.
                    drawContext.canvas.save()
                    try {
                        drawContext.transform.scale(-1f, 1f, center)
                        nd_2.a(drawScope, intArg, longArg, arrowSize, lineLen)
                    } finally {
                        CanvasUtils.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    nd_2.a(drawScope, intArg, longArg, arrowSize, lineLen)
                }
                Unit
            }
            else -> {
                val st = o as ChatUiState
                // Messages that don't match are kept as the same instances, and every message with
                // a matching id is replaced. If no message matches, the result is a new state with
                // equal content.
                val newMessages = st.messages.map { msg ->
                    if (msg.localMsgId == longArg) msg.copy(msgType = intArg) else msg
                }
                st.copy(messages = newMessages)
            }
        }
    }
}
