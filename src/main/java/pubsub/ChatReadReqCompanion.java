/*
 * serializer() returns the shared ChatReadReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class ChatReadReqCompanion {
    public final b_2 serializer() {
        return ChatReadReqSerializer.INSTANCE;
    }
}
