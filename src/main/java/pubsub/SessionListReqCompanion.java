/*
 * serializer() returns the shared SessionListReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class SessionListReqCompanion {
    public final b_2 serializer() {
        return SessionListReqSerializer.INSTANCE;
    }
}
