/*
 * serializer() returns the shared ChatTypingHeartbeatRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class ChatTypingHeartbeatRspCompanion {
    public final b_2 serializer() {
        return ChatTypingHeartbeatRspSerializer.INSTANCE;
    }
}
