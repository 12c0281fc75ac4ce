package com.calnonia.yuliyuli.data.message.repository;

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;


/**
 * Variants 0 and 2 break ties by aiBatchIndex (descending / ascending, missing as -1),
 * variant 1 and the default by msgId (descending / ascending).
 */
public final class ChatMessageComparator implements Comparator {
    public final int variant;
    public final Comparator delegate;

    public ChatMessageComparator(Comparator delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    /**
     * The delegate decides first, and the tie-break runs only when it returns 0. The casts mean
     * variants 0 and 2 take any Comparator delegate, while 1 and the default need another
     * ChatMessageComparator, so comparators can be chained.
     */
    @Override
    public final int compare(Object a, Object b) {
        switch (variant) {
            case 0: {
                // A missing index counts as -1. In this descending order a message without one
                // sorts after any message with index 0 or higher.
                Integer fallback = -1;
                int result = ((Comparator) delegate).compare(a, b);
                if (result == 0) {
                    Integer batchIndexB = ((ChatMessage) b).getAiBatchIndex();
                    Integer left = batchIndexB == null ? fallback : batchIndexB;
                    Integer batchIndexA = ((ChatMessage) a).getAiBatchIndex();
                    result = ComparisonsKt.compareValues(left, batchIndexA != null ? batchIndexA : fallback);
                }
                return result;
            }
            // Arguments are swapped, so on a tie the larger msgId comes first, e.g. 9 before 5.
            case 1: {
                int result = ((ChatMessageComparator) delegate).compare(a, b);
                return result == 0
                        ? ComparisonsKt.compareValues(Long.valueOf(((ChatMessage) b).getMsgId()),
                        Long.valueOf(((ChatMessage) a).getMsgId())) : result;
            }
            case 2: {
                // A missing index counts as -1, so in ascending order it sorts before index 0.
                Integer fallback = -1;
                int result = ((Comparator) delegate).compare(a, b);
                if (result == 0) {
                    Integer batchIndexA = ((ChatMessage) a).getAiBatchIndex();
                    Integer left = batchIndexA == null ? fallback : batchIndexA;
                    Integer batchIndexB = ((ChatMessage) b).getAiBatchIndex();
                    result = ComparisonsKt.compareValues(left, batchIndexB != null ? batchIndexB : fallback);
                }
                return result;
            }
            default: {
                int result = ((ChatMessageComparator) delegate).compare(a, b);
                return result == 0
                        ? ComparisonsKt.compareValues(Long.valueOf(((ChatMessage) a).getMsgId()),
                        Long.valueOf(((ChatMessage) b).getMsgId())) : result;
            }
        }
    }
}
