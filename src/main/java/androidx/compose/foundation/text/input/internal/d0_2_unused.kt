package androidx.compose.foundation.text.input.internal

// Kinds of d0_2.kt that nothing in the built tree constructs (moved whole, out of the build).
import androidx.compose.ui.text.TextRange
import editing.TextFieldInputState
import app.util2.MiscUtilsKt
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumState
import com.calnonia.yuliyuli.ui.chat.ChatState

/**
 * Fixes a to 4, so this factory always builds the ChatState branch; its arguments come in
 * (c, b) order, against (b, c, a) in the primary constructor.
 */
internal fun d0_2(c: Int, b: String?): d0_2 = d0_2(b, c, 4)

/** Kinds of d0_2.invoke that nothing in the built tree constructs (invoke keeps kinds 1 to 3). */
internal fun d0_2.invokeUnusedKind(p1: Any?): Any? {
    when (a) {
            0 -> {
                // replace the composition (or else the selection) with [b], then move the cursor by [c]
                val mutableTextState = p1 as TextFieldInputState
                // A non-null composition wins over the selection, so while text is being composed
                // [b] replaces the composed span and the selection bounds are not used.
                val selectionRangeBeforeAction = mutableTextState.composition
                if (selectionRangeBeforeAction != null) {
                    e0_2.b(
                        mutableTextState,
                        selectionRangeBeforeAction.start,
                        selectionRangeBeforeAction.end,
                        b,
                    )
                } else {
                    e0_2.b(
                        mutableTextState,
                        mutableTextState.selection.start,
                        mutableTextState.selection.end,
                        b,
                    )
                }
                // The cursor is worked out from selection.start after the replacement, so it
                // depends on where e0_2.b leaves the selection. With start 10: c = 2 gives 11; c =
                // 0 and b = "abc" gives 7; c = -1 and b = "abc" gives 6.
                val new = if (c > 0) {
                    mutableTextState.selection.start + c - 1
                } else {
                    // With c <= 0 a null [b] throws NullPointerException here.
                    mutableTextState.selection.start + c - b!!.length
                }

                // The result goes through coerceInInt with 0 and the buffer length as bounds, then
                // becomes a collapsed TextRange.
                mutableTextState.updateSelection(
                    TextRange(
                        MiscUtilsKt.coerceInInt(
                            new,
                            0,
                            mutableTextState.buffer.length
                        )
                    )
                )
                return Unit
            }

            4 -> {
                val state = p1 as ChatState
                // [c] becomes selectedIndex and [b] becomes selectedText; every other field comes
                // from state.
                return state.copy(selectedIndex = c, selectedText = b)
            }
            else -> {
                // p1 is only type-checked: its content is discarded and the new RoleAlbumState is
                // built from [b] and [c] alone, with an empty list.
                p1 as RoleAlbumState
                return RoleAlbumState(b, emptyList(), false, 1, c, true)
            }
    }
}
