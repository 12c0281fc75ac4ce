/*
 * serializer() returns the shared FeedbackMsgReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class FeedbackMsgReqCompanion {
    public final b_2 serializer() {
        return FeedbackMsgReqSerializer.INSTANCE;
    }
}
