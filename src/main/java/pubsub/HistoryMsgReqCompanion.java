package pubsub;

import ph.b_2;

public final class HistoryMsgReqCompanion {
    /**
     * Returns the shared HistoryMsgReqSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return HistoryMsgReqSerializer.instance;
    }
}
