package pubsub;

import ph.b_2;

public final class ChatTypingHeartbeatReqCompanion {
    /**
     * Returns the shared ChatTypingHeartbeatReqSerializer instance; no new serializer is built per
     * call.
     */
    public final b_2 serializer() {
        return ChatTypingHeartbeatReqSerializer.instance;
    }
}
