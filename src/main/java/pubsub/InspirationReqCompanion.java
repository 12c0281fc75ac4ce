package pubsub;

import ph.b_2;

public final class InspirationReqCompanion {
    /**
     * Returns the shared InspirationReqSerializer instance; no new serializer is built per call.
     */
    public final b_2 serializer() {
        return InspirationReqSerializer.instance;
    }
}
