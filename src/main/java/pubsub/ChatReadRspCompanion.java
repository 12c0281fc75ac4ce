package pubsub;

import ph.b_2;

public final class ChatReadRspCompanion {
    /**
     * Returns the shared ChatReadRspSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return ChatReadRspSerializer.instance;
    }
}
