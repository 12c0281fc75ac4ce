package pubsub;

import ph.b_2;

public final class HistoryMsgRspCompanion {
    /**
     * Returns the shared HistoryMsgRspSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return HistoryMsgRspSerializer.instance;
    }
}
