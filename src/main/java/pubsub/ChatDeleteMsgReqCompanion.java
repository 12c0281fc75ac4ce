/*
 * serializer() returns the shared ChatDeleteMsgReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class ChatDeleteMsgReqCompanion {
    public final b_2 serializer() {
        return ChatDeleteMsgReqSerializer.INSTANCE;
    }
}
