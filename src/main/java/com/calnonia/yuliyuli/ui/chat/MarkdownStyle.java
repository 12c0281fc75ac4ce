/*
 * A style value with no fields, so every instance equals every other. hashCode and toString are
 * computed from the same fixed colour and typeface values that MarkdownSpanBuilder applies.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import XMC.Base.Interface.ComposeHelpers;

/** markdown 样式配置：引号/括号/加粗的颜色和字体样式 */
public final class MarkdownStyle {

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarkdownStyle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All inputs are literals, so every instance gets the same hash, which keeps it consistent
        // with the type-only equals.
        int result = ComposeHelpers.hashStep(-2130706433,
                ComposeHelpers.hashStep(1,
                        ComposeHelpers.hashStep(-1055233, ComposeHelpers.hashStep(1, Integer.hashCode(-9638913) * 31, 31), 31),
                        31), 31);
        return Integer.hashCode(0) + result;
    }

    @NonNull

    public final String toString() {
        return "MarkdownStyle(boldColor=" + -9638913 + ", boldTypeface=" + 1 + ", quoteColor=" + -1055233 + ", quoteTypeface=" + 1 + ", parenthesesColor=" + -2130706433 + ", parenthesesTypeface=" + 0 + ")";
    }
}
