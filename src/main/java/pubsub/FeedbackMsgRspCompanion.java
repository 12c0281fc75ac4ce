/*
 * serializer() returns the shared FeedbackMsgRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class FeedbackMsgRspCompanion {
    public final b_2 serializer() {
        return FeedbackMsgRspSerializer.INSTANCE;
    }
}
