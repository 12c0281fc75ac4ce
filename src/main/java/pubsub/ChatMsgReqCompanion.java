/*
 * serializer() returns the shared ChatMsgReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class ChatMsgReqCompanion {
    public final b_2 serializer() {
        return ChatMsgReqSerializer.INSTANCE;
    }
}
