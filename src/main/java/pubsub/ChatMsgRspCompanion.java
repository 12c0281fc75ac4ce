/*
 * serializer() returns the shared ChatMsgRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class ChatMsgRspCompanion {
    public final b_2 serializer() {
        return ChatMsgRspSerializer.INSTANCE;
    }
}
