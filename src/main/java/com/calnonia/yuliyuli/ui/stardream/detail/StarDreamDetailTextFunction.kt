/*
 * Each invoke casts its argument to the type that kind expects and throws ClassCastException on a
 * mismatch.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils

/**
 * One of several single-argument operations on a captured text; [kind] selects which.
 */
class StarDreamDetailTextFunction(
    private val text: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Returns a new state copy whose errorMessage is the text.
            0 -> {
                val state = arg as StarDreamDetailState
                return state.copy(errorMessage = text)
            }

            1 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.contentDescription = text
                return Unit
            }

            2 -> {
                val value = arg as String
                return if (value.isBlank()) {
                    // A blank value shorter than text gives text: with value "  " and text
                    // "hello", 2 < 5, so the result is "hello". Otherwise the blank value is kept.
                    if (value.length < text.length) text else value
                } else {
                    PlanetUtils.concat(text, value)
                }
            }

            else -> {
                val range = arg as IntRange
                // IntRange ends are inclusive, so with text "abcdef", 1..3 gives "bcd". A range
                // outside the text throws.
                return text.substring(range)
            }
        }
    }
}
