package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Adds a descending tie-break to a delegate ordering. Kinds 0 and 1 compare ChatMessage, and 2 and
 * 3 compare ChatMessageUi. The delegate must be the type the kind casts it to.
 */
public final class MessageComparator implements Comparator {
    public final int kind;
    public final Comparator delegate;

    public MessageComparator(Comparator delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /** The chat list order: by send time, then the tie-breaks of kinds 2 and 3. */
    public MessageComparator() {
        this(new MessageComparator((Comparator<ChatMessageUi>) (x, y) -> Long.compare(x.getSendTime(), y.getSendTime()), 2), 3);
    }

    @Override
    public int compare(final Object a, final Object b) {
        switch (kind) {
            case 0 -> {
                int cmp = delegate.compare(a, b);
                if (cmp == 0) {
                    ChatMessage mb = (ChatMessage) b;
                    ChatMessage ma = (ChatMessage) a;

                    Integer obj = mb.getAiBatchIndex();
                    Integer other = ma.getAiBatchIndex();
                    // b is compared to a, so a higher aiBatchIndex sorts first. A missing index
                    // counts as -1 and sorts after 0.
                    return ComparisonsKt.compareValues(obj != null ? obj : Integer.valueOf(-1), other != null ? other : Integer.valueOf(-1));
                }
                return cmp;
            }
            case 1 -> {
                int cmp = ((MessageComparator) delegate).compare(a, b);
                if (cmp == 0) {
                    // Final tie-break puts the higher msgId first, for example 12 before 7.
                    return ComparisonsKt.compareValues(Long.valueOf(((ChatMessage) b).getMsgId()), Long.valueOf(((ChatMessage) a).getMsgId()));
                }
                return cmp;
            }
            case 2 -> {
                int cmp = delegate.compare(a, b);
                if (cmp == 0) {
                    ChatMessageUi mb = (ChatMessageUi) b;
                    ChatMessageUi ma = (ChatMessageUi) a;

                    // Same descending rule on ChatMessageUi, but with no null fallback.
                    return ComparisonsKt.compareValues(Integer.valueOf(mb.getAiBatchIndex()), Integer.valueOf(ma.getAiBatchIndex()));
                }
                return cmp;
            }
            default -> {
                int cmp = ((MessageComparator) delegate).compare(a, b);
                if (cmp == 0) {
                    return ComparisonsKt.compareValues(Long.valueOf(((ChatMessageUi) b).getMsgId()), Long.valueOf(((ChatMessageUi) a).getMsgId()));
                }
                return cmp;
            }
        }
    }
}
