package pubsub;

import ph.b_2;

public final class ChatRetryAiReqCompanion {
    /**
     * Returns the shared ChatRetryAiReqSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return ChatRetryAiReqSerializer.instance;
    }
}
