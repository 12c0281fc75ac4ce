package pubsub;

import ph.b_2;

public final class ChatRetryAiRspCompanion {
    /**
     * Returns the shared ChatRetryAiRspSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return ChatRetryAiRspSerializer.instance;
    }
}
