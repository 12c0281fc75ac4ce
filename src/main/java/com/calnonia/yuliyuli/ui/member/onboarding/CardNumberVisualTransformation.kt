/*
 * Shows a redeem code with " - " after its 5th, 9th and 13th characters, once sanitizeRedeemCode
 * has cleaned the raw text; the class is also its own OffsetMapping, so filter returns the
 * stateless defaultInstance to map cursor positions.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** 兑换码：在第 5、9、13 位字符后插入「 - 」分隔符 */
class CardNumberVisualTransformation : OffsetMapping, VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val input = sanitizeRedeemCode(text.text)
        val out = buildString {
            for ((i, c) in input.withIndex()) {
                append(c)
                when (i) {
                    // Index 4 is the 5th character, so a 13-character code shows as 5+3+4+3+4+3 =
                    // 22 characters, ending in a separator.
                    4, 8, 12 -> append(" - ")
                }
            }
        }
        return TransformedText(AnnotatedString(out), defaultInstance)
    }

    companion object {
        @JvmField
        val defaultInstance = CardNumberVisualTransformation()

        @JvmField
        val altInstance = CardNumberVisualTransformation()
    }

    override fun originalToTransformed(offset: Int): Int {
        if (offset <= 0) return 0
        // 每个分隔符占 3 个字符，最多 3 个分隔符
        val breaks = when {
            offset < 5 -> 0
            offset < 9 -> 1
            offset < 13 -> 2
            else -> 3
        }
        // For example, offset 10 lies past two separators and maps to 16.
        return offset + breaks * 3
    }

    override fun transformedToOriginal(offset: Int): Int {
        if (offset <= 0) return 0
        if (offset <= 5) return offset
        // Positions inside a separator snap back to the character before it, so 6 to 8 all map to
        // 5.
        if (offset <= 8) return 5
        if (offset <= 12) return offset - 3
        if (offset <= 15) return 9
        if (offset <= 19) return offset - 6
        if (offset <= 22) return 13
        if (offset <= 26) return offset - 9
        // Offsets past 26 clamp to 17.
        return 17
    }
}
