package pubsub;

import ph.b_2;

public final class ChatSubMessageReqCompanion {
    /**
     * Returns the shared ChatSubMessageReqSerializer instance; no new serializer is built per
     * call.
     */
    public final b_2 serializer() {
        return ChatSubMessageReqSerializer.instance;
    }
}
