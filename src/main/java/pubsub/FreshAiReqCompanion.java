package pubsub;

import ph.b_2;

public final class FreshAiReqCompanion {
    /**
     * Returns the shared FreshAiReqSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return FreshAiReqSerializer.instance;
    }
}
