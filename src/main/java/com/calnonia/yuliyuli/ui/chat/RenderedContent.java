/*
 * Value holding the spanned text rendered for one message, its msgId and whether rendering is
 * complete. spanned must not be null, since equals and hashCode call into it.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.text.SpannableStringBuilder;

public final class RenderedContent {
    public final long msgId;
    public final boolean isComplete;
    public final SpannableStringBuilder spanned;

    public RenderedContent(long msgId, SpannableStringBuilder spanned, boolean isComplete) {
        this.msgId = msgId;
        this.spanned = spanned;
        this.isComplete = isComplete;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenderedContent)) {
            return false;
        }
        RenderedContent renderedContent = (RenderedContent) obj;
        return this.msgId == renderedContent.msgId && this.spanned.equals(renderedContent.spanned) && this.isComplete == renderedContent.isComplete;
    }

    public final int hashCode() {
        // Combined as (Long.hashCode(msgId) * 31 + spanned.hashCode()) * 31 +
        // Boolean.hashCode(isComplete). For example, msgId 1 with a spanned hash of 0 and
        // isComplete true gives (31 + 0) * 31 + 1231 = 2192.
        return Boolean.hashCode(this.isComplete) + ((this.spanned.hashCode() + (Long.hashCode(this.msgId) * 31)) * 31);
    }

    public final String toString() {
        return "RenderedContent(msgId=" + this.msgId + ", spanned=" + this.spanned + ", isComplete=" + this.isComplete + ")";
    }
}
