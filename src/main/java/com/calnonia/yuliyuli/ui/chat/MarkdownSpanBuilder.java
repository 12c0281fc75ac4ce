/*
 * Converts a range of raw text into styled text in one left-to-right scan, recursing into each
 * matched region so that styles nest. At each position it tries a ** bold marker first, then a
 * quote opener from QUOTE_PAIRS, then a parenthesis opener from PAREN_PAIRS. If none matches, it
 * copies the character.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import java.util.Map;

import kotlin.Pair;

/**
 * markdown span 构建器：为加粗、引号、括号内容着色。
 */
public final class MarkdownSpanBuilder {

    /**
     * The straight double quote maps to itself, so its closing search finds the next straight
     * quote.
     */
    @NonNull
    public static final Map QUOTE_PAIRS = (Map) kotlin.collections.MapsKt.mapOf(new Pair('“', '”'), new Pair('「', '」'), new Pair('\"', '\"'));

    @NonNull
    public static final Map PAREN_PAIRS = (Map) kotlin.collections.MapsKt.mapOf(new Pair('(', ')'), new Pair('（', '）'));

    /**
     * 递归解析 markdown，支持引号、括号内嵌套 **加粗**。
     *
     * @param start   开始索引（含）
     * @param end     结束索引（不含）
     * @param raw     原始文本
     */
    @NonNull
    public final SpannableStringBuilder buildSpans(int start, int end, @NonNull String raw) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        int i = start;
        while (i < end) {
            // 检查 **加粗**
            if (i + 1 < end && raw.charAt(i) == '*' && raw.charAt(i + 1) == '*') {
                // The closer is searched for in the whole string but only accepted before end, so
                // a ** closed outside the current region stays literal. For "a**b**c" over 0 to 7,
                // i=1 finds the closer at 4, recursion over 3 to 4 yields "b", b gets the bold
                // spans, and scanning resumes at 6.
                int closeIdx = kotlin.text.StringsKt.indexOf(raw, "**", i + 2, false);
                if (closeIdx != -1 && closeIdx < end) {
                    int spanStart = result.length();
                    // 加粗内递归：嵌套其他格式 + 纯文本
                    SpannableStringBuilder inner2 = this.buildSpans(i + 2, closeIdx, raw);
                    result.append((CharSequence) inner2);
                    int spanEnd = result.length();
                    int color = -9638913;
                    result.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, 33);
                    result.setSpan(new StyleSpan(1), spanStart, spanEnd, 33);
                    i = closeIdx + 2;
                    continue;
                } else {
                    // Both asterisks are consumed, so the second one is not read as the start of
                    // another marker.
                    result.append("**");
                    i += 2;
                    continue;
                }
            }

            char open = raw.charAt(i);

            // 检查引号对
            Character pairClose = (Character) QUOTE_PAIRS.get(open);
            if (pairClose != null) {
                // The marks are appended around the inner result so the span covers them too.
                // Spans that the recursion set inside are carried over by append.
                int closeIdx = kotlin.text.StringsKt.indexOf(raw, pairClose, i + 1, false);
                if (closeIdx != -1 && closeIdx < end) {
                    int spanStart = result.length();
                    result.append(raw.charAt(i));
                    SpannableStringBuilder inner = this.buildSpans(i + 1, closeIdx, raw);
                    result.append((CharSequence) inner);
                    result.append(pairClose.charValue());
                    int spanEnd = result.length();
                    int color = -1055233;
                    result.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, 33);
                    result.setSpan(new StyleSpan(1), spanStart, spanEnd, 33);
                    i = closeIdx + 1;
                    continue;
                }
            }

            // 检查括号对
            Character parenClose = (Character) PAREN_PAIRS.get(open);
            if (parenClose != null) {
                // The first closer after the opener wins, with no nesting count. In "(a(b)c)" the
                // outer opener pairs with the ) at 4, so the span covers "(a(b)" and the trailing
                // "c)" stays plain.
                int closeIdx = kotlin.text.StringsKt.indexOf(raw, parenClose, i + 1, false);
                if (closeIdx != -1 && closeIdx < end) {
                    int spanStart = result.length();
                    result.append(raw.charAt(i));
                    SpannableStringBuilder inner = this.buildSpans(i + 1, closeIdx, raw);
                    result.append((CharSequence) inner);
                    result.append(parenClose.charValue());
                    int spanEnd = result.length();
                    int color = -2130706433;
                    result.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, 33);
                    result.setSpan(new StyleSpan(0), spanStart, spanEnd, 33);
                    i = closeIdx + 1;
                    continue;
                }
            }

            // 纯文本字符
            result.append(raw.charAt(i));
            i++;
        }
        return result;
    }
}
