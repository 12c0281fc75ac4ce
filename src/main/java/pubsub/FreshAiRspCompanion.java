package pubsub;

import ph.b_2;

public final class FreshAiRspCompanion {
    /**
     * Returns the shared FreshAiRspSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return FreshAiRspSerializer.instance;
    }
}
