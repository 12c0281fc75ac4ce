/*
 * serializer() returns the shared ChatDeleteMsgRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class ChatDeleteMsgRspCompanion {
    public final b_2 serializer() {
        return ChatDeleteMsgRspSerializer.INSTANCE;
    }
}
